/*
 * Plain mutable bean of a coupon's id and its discount code; MapperCoupon fills it from a coupon
 * model and turns it back into one.
 */
package dtv.xst.cleandto.dsc;

/**
 * The Coupon as the REST service sends it.
 */
public class Coupon {

   private String _couponId;
   private String _discountCode;

   public String getCouponId () {
      return _couponId;
   }

   public void setCouponId (String argCouponId) {
      _couponId = argCouponId;
   }

   public String getDiscountCode () {
      return _discountCode;
   }

   public void setDiscountCode (String argDiscountCode) {
      _discountCode = argDiscountCode;
   }
}
