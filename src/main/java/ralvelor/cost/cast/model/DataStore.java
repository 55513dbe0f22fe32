/*
 * Wraps the list stored under the key categories when parsed by field name.
 */
package ralvelor.cost.cast.model;

import java.util.List;

public class DataStore {

    public List<Category> categories;

}
