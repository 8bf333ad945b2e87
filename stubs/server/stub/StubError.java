package stub;

/**
 * Thrown by a route to answer {"code":code,"success":false,"errorMessage":message} (HTTP 200).
 */
public class StubError extends RuntimeException {
    /**
     * The code the app treats as "not signed in / token expired".
     */
    public static final int TOKEN_INVALID = 10086;

    public final int code;

    public StubError(int code, String message) {
        super(message);
        this.code = code;
    }
}
