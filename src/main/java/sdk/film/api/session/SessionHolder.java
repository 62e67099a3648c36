package sdk.film.api.session;

/**
 * Member values kept for the running process after a password login: the user id, the comment
 * and the sign of the member profile.
 */
public class SessionHolder {
    public static int USER_ID;
    public static String COMMENT;
    public static String SIGN;
}
