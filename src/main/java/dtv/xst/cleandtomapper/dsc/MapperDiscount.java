/*
 * Stateless converter between IDiscount models and Discount DTOs that copies the six properties
 * field by field in both directions. Callers share the one eagerly built instance from
 * getInstance.
 */
package dtv.xst.cleandtomapper.dsc;

import dtv.xst.cleandto.dsc.Discount;
import dtv.xst.dao.dsc.DiscountModel;
import dtv.xst.dao.dsc.IDiscount;

/**
 * Copies every property between the Discount model and its DTO.
 */
public class MapperDiscount {

   /**
    * Built when the class loads; the class holds no state, so this one instance can serve every
    * caller.
    */
   private static final MapperDiscount INSTANCE = new MapperDiscount();

   public static MapperDiscount getInstance () {
      return INSTANCE;
   }

   /** @return the DTO of the model, or null for no model */
   public Discount modelToDto (IDiscount argModel) {
      if (argModel == null) {
         return null;
      }
      Discount dto = new Discount();
      dto.setDiscountCode(argModel.getDiscountCode());
      dto.setConfigElement(argModel.getConfigElement());
      dto.setTypeCode(argModel.getTypeCode());
      dto.setApplicationMethod(argModel.getApplicationMethod());
      dto.setEffectiveDate(argModel.getEffectiveDate());
      dto.setExpirationDate(argModel.getExpirationDate());
      return dto;
   }

   /**
    * Always builds a new DiscountModel. Unlike modelToDto it has no null check, so a null DTO
    * throws NullPointerException on its first getter.
    */
   public IDiscount dtoToModel (Discount argDto) {
      DiscountModel model = new DiscountModel();
      model.setDiscountCode(argDto.getDiscountCode());
      model.setConfigElement(argDto.getConfigElement());
      model.setTypeCode(argDto.getTypeCode());
      model.setApplicationMethod(argDto.getApplicationMethod());
      model.setEffectiveDate(argDto.getEffectiveDate());
      model.setExpirationDate(argDto.getExpirationDate());
      return model;
   }
}
