/*
 * Holds the fields of one search entry on top of ContentBase: keyword and sort settings, a paging
 * start, scores and counts, and contact and media strings. Setters store values unchanged with no
 * checks. Getters exist only for score, couponCount, author, category, imageNo, sex and birthday,
 * so the other fields are write-only through this class.
 */
package app.model;

public class SearchRecord extends ContentBase {
    /**
     * This userId is declared here, separate from the userId of any other model, and has a setter
     * only.
     */
    private int userId;
    private String nickname;
    private String phone;
    private String mobile;
    private String website;
    /**
     * nickname, phone, mobile, website and remark are stored as given, with no format checks, and
     * have no getters.
     */
    private String remark;
    /**
     * startIndex, score and couponCount are independent ints; nothing in this class keeps them
     * consistent or non-negative.
     */
    private int startIndex;
    private int score;

    /** 搜索关键词 */
    private String keyword;
    /** 排序类型 */
    private int sortType;
    /** 优惠券数 */
    private int couponCount;
    /**
     * sortField is a free-form string kept alongside the int sortType; nothing here checks that
     * the two agree.
     */
    private String sortField;

    public void setStartIndex(int i) {
        this.startIndex = i;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Returns 0 until setScore is called, since int fields default to zero.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * These fields are declared between methods; Java allows this, and because they have no
     * initializers their position changes nothing.
     */
    private String author;

    private String category;
    private int imageNo;

    private String tag;
    private int sex;
    private String birthday;
    private String imageUrl;
    private String thumbnail;
    private String link;
    private String source;
    private String region;
    private String language;
    private String contact;
    private String address;
    /**
     * rating has a setter but no getter, unlike score.
     */
    private int rating;
    private String email;

    /** 设置排序字段名称 */
    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public String getAuthor() {
        return author;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCategory() {
        return category;
    }

    public void setImageNo(int imageNo) {
        this.imageNo = imageNo;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Returns 0 until setImageNo is called, which reads the same as an explicit image number 0.
     */
    public int getImageNo() {
        return imageNo;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getSex() {
        return sex;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Returns the birthday string exactly as stored, or null if setBirthday was never called; no
     * date format is applied.
     */
    public String getBirthday() {
        return birthday;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
