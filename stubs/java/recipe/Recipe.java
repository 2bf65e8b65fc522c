/*
 * Stand-in for an unidentified outside type (obfuscated in the first commit), named by its one use,
 * CommonHelpers.sumWithCount(Recipe recipe, ...): count() gives the count that the sum starts from.
 */
package recipe;

public interface Recipe {
    int count();
}
