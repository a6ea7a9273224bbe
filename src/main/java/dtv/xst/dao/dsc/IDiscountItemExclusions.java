package dtv.xst.dao.dsc;

/**
 * The DiscountItemExclusions model: a row of its table.
 */
public interface IDiscountItemExclusions {

   /**
    * Getters only. Rows are filled through the model's setters.
    */
   String getDiscountCode ();
   String getItemId ();
}
