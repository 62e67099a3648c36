/*
 * Holds one student's identity, class, exam, grading and guardian details as mutable fields
 * layered on the shared ContentBase fields. Each field is filled by its own setter with no
 * cross-field checks, so callers can populate any subset in any order.
 */
package app.model;

public class StudentRecord extends ContentBase {
    /**
     * The four guardian contact fields are independent strings; nothing ties parentPhone or
     * parentEmail to parentName or checks their format.
     */
    private String parentPhone;
    private String parentEmail;
    private String guardian;
    private String emergencyContact;
    /**
     * sign is declared here, not in ContentBase, so it is separate from the sign field of any
     * other model.
     */
    private String sign;

    /**
     * userId, bonusPoints, credits, examScore, rank and attendance are unchecked ints; setters
     * store any value, negatives included.
     */
    private int userId;
    private int bonusPoints;
    /**
     * studentName is separate from the inherited name: setStudentName leaves name untouched, so
     * getName still returns whatever setName last stored, or null.
     */
    private String studentName;
    private String classRoom;
    private String teacher;
    private String subject;
    private int credits;

    private String semester;
    /**
     * examScore is an int, so a mark such as 87.5 cannot be stored unless the caller rounds it
     * first.
     */
    private int examScore;
    /**
     * examDate is a raw string; no date format is parsed or enforced.
     */
    private String examDate;
    private String examRoom;
    private String invigilator;
    private String textbook;
    private String homework;
    private String project;
    private String lab;
    private String quiz;
    /**
     * seatNo is a string, so a value like "007" keeps its leading zeros.
     */
    private String seatNo;
    /**
     * rank stays 0 until setRank is called, and a stored 0 cannot be told apart from an unset
     * rank.
     */
    private int rank;
    private String comments;
    private int attendance;
    private String parentName;

    /**
     * Setters store arguments unchanged and accept null; only userId and sign can be
     * read back through getters.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    /**
     * Returns 0 until setUserId is called, since int fields default to zero.
     */
    public int getUserId() {
        return userId;
    }

    public void setAttendance(int attendance) {
        this.attendance = attendance;
    }

    /**
     * Returns null until setSign is called.
     */
    public String getSign() {
        return sign;
    }

    public void setBonusPoints(int bonusPoints) {
        this.bonusPoints = bonusPoints;
    }

    public void setClassRoom(String classRoom) {
        this.classRoom = classRoom;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setExamScore(int examScore) {
        this.examScore = examScore;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public void setExamRoom(String examRoom) {
        this.examRoom = examRoom;
    }

    public void setInvigilator(String invigilator) {
        this.invigilator = invigilator;
    }

    public void setTextbook(String textbook) {
        this.textbook = textbook;
    }

    public void setHomework(String homework) {
        this.homework = homework;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setLab(String lab) {
        this.lab = lab;
    }

    public void setQuiz(String quiz) {
        this.quiz = quiz;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setParentPhone(String parentPhone) {
        this.parentPhone = parentPhone;
    }

    public void setParentEmail(String parentEmail) {
        this.parentEmail = parentEmail;
    }

    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
