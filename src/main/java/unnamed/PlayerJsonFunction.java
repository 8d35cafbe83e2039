/*
 * Stateless singleton mapper used with flatMap: it cuts the player JSON text out of a fetched page
 * as an Optional.
 */
package unnamed;

final class PlayerJsonFunction implements ValueMapper {

  private static final PlayerJsonFunction instance = new PlayerJsonFunction();

  private PlayerJsonFunction() {
    super();
  }

  public static ValueMapper getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object x) {
     return DailymotionExtractor.extractPlayerJson((String) x);
  }
}
