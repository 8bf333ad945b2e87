package stub;

/**
 * One endpoint: turns a request into a reply. The returned object becomes the envelope's
 * resultObject ({"code":200,"success":true,"resultObject":...}); return a {@link Reply} to send
 * something else, or throw {@link StubError} for an error envelope.
 */
@FunctionalInterface
public interface Route {
    Object handle(Request request) throws Exception;
}
