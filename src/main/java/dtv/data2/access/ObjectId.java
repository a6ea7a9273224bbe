package dtv.data2.access;

import java.util.HashMap;
import java.util.Map;

/**
 * The id of one row: the query that reads it by its key, and the key's values as that query's
 * parameters.
 */
public abstract class ObjectId<T> {

   private final IQueryKey<T> _queryKey;
   /**
    * The query's parameters by name. put replaces an earlier value of the same name.
    */
   private final Map<String, Object> _values = new HashMap<>();

   protected ObjectId (IQueryKey<T> argQueryKey) {
      _queryKey = argQueryKey;
   }

   public void put (String argName, Object argValue) {
      _values.put(argName, argValue);
   }

   public IQueryKey<T> getQueryKey () {
      return _queryKey;
   }

   public Map<String, Object> getValues () {
      // Returns the live map, not a copy.
      return _values;
   }
}
