/*
 * Holds a member's profile as mutable fields on top of the shared ContentBase fields. Each setter
 * stores its argument unchanged, with no validation, conversion or null check. Reading back is
 * limited: apart from the inherited getters, only userId, comment, sex and sign have getters, so
 * the other values set here cannot be read through this class's public methods.
 */
package app.model;

public class MemberProfile extends ContentBase {
    /**
     * hairColor, eyeColor, bloodType and zodiac each have a setter but no getter here, so values
     * stored in them cannot be read back through this class.
     */
    private String hairColor;
    private String eyeColor;
    private String bloodType;
    private String zodiac;
    /**
     * sign belongs to this class, not to ContentBase, and is one of the few fields with both a
     * getter and a setter.
     */
    private String sign;
    /**
     * userId, retryCount, votes, sex, age and weight are plain ints with no range checks;
     * negatives are stored as given.
     */
    private int userId;
    /**
     * retryCount is only ever assigned; no method here increments it or reads it back.
     */
    private int retryCount;
    private String comment;
    private String reviewer;

    /**
     * reviewDate is kept as a raw string with no parsing.
     */
    private String reviewDate;
    private String flag;
    private int votes;
    private String note;
    /**
     * sex is an int with no mapping of values to meanings defined here; getSex returns 0 until
     * setSex is called.
     */
    private int sex;
    private String bio;
    private String avatar;
    private String banner;
    private String signature;
    private String hobby;
    private String occupation;
    private String school;
    private String company;
    private String homepage;
    private int age;
    private String province;
    private int weight;
    private String hometown;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Returns 0 until setUserId is called, since int fields default to zero.
     */
    public int getUserId() {
        return userId;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Returns null until setComment is called.
     */
    public String getComment() {
        return comment;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate;
    }

    public String getSign() {
        return sign;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setHairColor(String hairColor) {
        this.hairColor = hairColor;
    }

    public void setEyeColor(String eyeColor) {
        this.eyeColor = eyeColor;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
