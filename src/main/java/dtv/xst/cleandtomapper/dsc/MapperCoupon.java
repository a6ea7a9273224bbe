package dtv.xst.cleandtomapper.dsc;

import dtv.xst.cleandto.dsc.Coupon;
import dtv.xst.dao.dsc.CouponModel;
import dtv.xst.dao.dsc.ICoupon;

/**
 * Copies every property between the Coupon model and its DTO.
 */
public class MapperCoupon {

   /**
    * Holds no fields, so one instance serves every caller.
    */
   private static final MapperCoupon INSTANCE = new MapperCoupon();

   public static MapperCoupon getInstance () {
      return INSTANCE;
   }

   /** @return the DTO of the model, or null for no model */
   public Coupon modelToDto (ICoupon argModel) {
      if (argModel == null) {
         return null;
      }
      // Each property is copied by hand, so a new property must be added here and in dtoToModel.
      Coupon dto = new Coupon();
      dto.setCouponId(argModel.getCouponId());
      dto.setDiscountCode(argModel.getDiscountCode());
      return dto;
   }

   /**
    * A null DTO is not turned into null here, unlike modelToDto.
    */
   public ICoupon dtoToModel (Coupon argDto) {
      CouponModel model = new CouponModel();
      model.setCouponId(argDto.getCouponId());
      model.setDiscountCode(argDto.getDiscountCode());
      return model;
   }
}
