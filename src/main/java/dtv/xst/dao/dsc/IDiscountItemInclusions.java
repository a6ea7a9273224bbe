package dtv.xst.dao.dsc;

/**
 * The DiscountItemInclusions model: a row of its table.
 */
public interface IDiscountItemInclusions {

   /**
    * Getters only. Rows are filled through the model's setters.
    */
   String getDiscountCode ();
   String getItemId ();
}
