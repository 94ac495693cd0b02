/*
 * Text lookups for an element chosen by source list and index: one string to show, one to match
 * against.
 */
package allelor.com.scheels.search.delegate;

public interface Searchable {
  String getDisplayValue(int source, int index);

  String getSearchValue(int source, int index);
}
