package dtv.xst.dao.dsc;

/**
 * The Coupon model: a row of its table.
 */
public interface ICoupon {

   /**
    * Getters only. Rows are filled through CouponModel's setters.
    */
   String getCouponId ();
   String getDiscountCode ();
}
