package dtv.data2.access;

/**
 * Names a query of the {@link DataFactory} and the type of model each of its rows is read into.
 */
public interface IQueryKey<T> {

   String getName ();

   /**
    * The model class is derived from this type's simple name.
    */
   Class<T> getResultClass ();
}
