/*
 * Stateless converter between IDiscountItemInclusions models and their DTOs that copies the
 * discount code and the item id in both directions.
 */
package dtv.xst.cleandtomapper.dsc;

import dtv.xst.cleandto.dsc.DiscountItemInclusions;
import dtv.xst.dao.dsc.DiscountItemInclusionsModel;
import dtv.xst.dao.dsc.IDiscountItemInclusions;

/**
 * Copies every property between the DiscountItemInclusions model and its DTO.
 */
public class MapperDiscountItemInclusions {

   /**
    * Built when the class loads; the class holds no state, so callers share it.
    */
   private static final MapperDiscountItemInclusions INSTANCE = new MapperDiscountItemInclusions();

   public static MapperDiscountItemInclusions getInstance () {
      return INSTANCE;
   }

   /** @return the DTO of the model, or null for no model */
   public DiscountItemInclusions modelToDto (IDiscountItemInclusions argModel) {
      if (argModel == null) {
         return null;
      }
      DiscountItemInclusions dto = new DiscountItemInclusions();
      dto.setDiscountCode(argModel.getDiscountCode());
      dto.setItemId(argModel.getItemId());
      return dto;
   }

   /**
    * Always returns a new DiscountItemInclusionsModel; a null DTO throws NullPointerException
    * because there is no null check here.
    */
   public IDiscountItemInclusions dtoToModel (DiscountItemInclusions argDto) {
      DiscountItemInclusionsModel model = new DiscountItemInclusionsModel();
      model.setDiscountCode(argDto.getDiscountCode());
      model.setItemId(argDto.getItemId());
      return model;
   }
}
