/*
 * Immutable pair of query name and result type: DataFactory finds the SQL by the name and reads
 * each row into the type's model class.
 */
package dtv.data2.access;

public class QueryKey<T>
         implements IQueryKey<T> {

   private final String _name;
   private final Class<T> _resultClass;

   public QueryKey (String argName, Class<T> argResultClass) {
      _name = argName;
      _resultClass = argResultClass;
   }

   @Override
   public String getName () {
      return _name;
   }

   @Override
   public Class<T> getResultClass () {
      return _resultClass;
   }
}
