package unnamed;

/**
 * What a Provider makes of a link: an IntentResult, a ResourceResult, an ObjectResult or a
 * NoneResult.
 */
public interface LinkResult {
}
