package legacy;

/**
 * Base of the deprecated response alias; nothing reads a member of it.
 */
public class LegacyBase {
}
