/*
 * Extends Searchable with a Picasso image request for each element, chosen by source list and
 * position.
 */
package allelor.com.scheels.search.delegate;

import com.squareup.picasso.RequestCreator;

public interface DisplaySearchable extends Searchable {
  RequestCreator getDisplayable(int source, int position);
}
