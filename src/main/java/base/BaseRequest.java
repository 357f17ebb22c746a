package base;

/**
 * Base of the deprecated request alias; nothing reads a member of it.
 */
public class BaseRequest {
}
