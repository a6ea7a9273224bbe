package dtv.xst.dao.dsc;

import dtv.data2.access.ObjectId;
import dtv.data2.access.QueryKey;

/**
 * The id of a discount, its discount code, read by the query DISCOUNT_BY_ID.
 */
public class DiscountId
         extends ObjectId<IDiscount> {

   public DiscountId (String argDiscountCode) {
      super(new QueryKey<>("DISCOUNT_BY_ID", IDiscount.class));
      // The name must match the parameter in the DISCOUNT_BY_ID query.
      put("argDiscountCode", argDiscountCode);
   }
}
