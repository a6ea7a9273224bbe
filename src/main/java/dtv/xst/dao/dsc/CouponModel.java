/*
 * Mutable coupon row: DataFactory builds it with the no-argument constructor, then calls the
 * setter named set plus each column label, ignoring case.
 */
package dtv.xst.dao.dsc;

public class CouponModel
         implements ICoupon {

   private String _couponId;
   private String _discountCode;

   @Override
   public String getCouponId () {
      return _couponId;
   }

   public void setCouponId (String argCouponId) {
      _couponId = argCouponId;
   }

   @Override
   public String getDiscountCode () {
      return _discountCode;
   }

   public void setDiscountCode (String argDiscountCode) {
      _discountCode = argDiscountCode;
   }
}
