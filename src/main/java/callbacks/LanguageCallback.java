package callbacks;

/**
 * The language list's listener type; LanguageSelectListener is the one kind there is.
 */
public interface LanguageCallback {
}
