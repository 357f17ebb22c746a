package data;

/**
 * The result handed to a ResultCallback; nothing reads a member of it.
 */
public class DataResult {
}
