package stub;

/**
 * A group of endpoints of one domain. Every non-abstract class in package stub (or below) that
 * implements this and has a no-arg constructor is found and registered when the server starts,
 * so a new domain is a new file and nothing else changes.
 */
public interface Endpoints {
    void register(StubServer server);
}
