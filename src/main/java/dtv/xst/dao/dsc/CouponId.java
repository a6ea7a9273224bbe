package dtv.xst.dao.dsc;

import dtv.data2.access.ObjectId;
import dtv.data2.access.QueryKey;

/**
 * The id of a coupon, read by the query COUPON_BY_ID.
 */
public class CouponId
         extends ObjectId<ICoupon> {

   public CouponId (String argCouponId) {
      super(new QueryKey<>("COUPON_BY_ID", ICoupon.class));
      // The name must match the parameter in the COUPON_BY_ID query.
      put("argCouponId", argCouponId);
   }
}
