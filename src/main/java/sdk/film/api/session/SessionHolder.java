package sdk.film.api.session;

/**
 * Member values kept for the running process after a password login: SOCRE the user id,
 * COMMENT the comment and LOCATION the sign of the member profile.
 */
public class SessionHolder {
    public static int SOCRE;
    public static String COMMENT;
    public static String LOCATION;
}
