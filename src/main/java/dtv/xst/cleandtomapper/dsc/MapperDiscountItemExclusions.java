/*
 * Stateless converter between IDiscountItemExclusions models and their DTOs that copies the
 * discount code and the item id in both directions.
 */
package dtv.xst.cleandtomapper.dsc;

import dtv.xst.cleandto.dsc.DiscountItemExclusions;
import dtv.xst.dao.dsc.DiscountItemExclusionsModel;
import dtv.xst.dao.dsc.IDiscountItemExclusions;

/**
 * Copies every property between the DiscountItemExclusions model and its DTO.
 */
public class MapperDiscountItemExclusions {

   /**
    * Built when the class loads; the class holds no state, so callers share it.
    */
   private static final MapperDiscountItemExclusions INSTANCE = new MapperDiscountItemExclusions();

   public static MapperDiscountItemExclusions getInstance () {
      return INSTANCE;
   }

   /** @return the DTO of the model, or null for no model */
   public DiscountItemExclusions modelToDto (IDiscountItemExclusions argModel) {
      if (argModel == null) {
         return null;
      }
      DiscountItemExclusions dto = new DiscountItemExclusions();
      dto.setDiscountCode(argModel.getDiscountCode());
      dto.setItemId(argModel.getItemId());
      return dto;
   }

   /**
    * Always returns a new DiscountItemExclusionsModel; a null DTO throws NullPointerException
    * because there is no null check here.
    */
   public IDiscountItemExclusions dtoToModel (DiscountItemExclusions argDto) {
      DiscountItemExclusionsModel model = new DiscountItemExclusionsModel();
      model.setDiscountCode(argDto.getDiscountCode());
      model.setItemId(argDto.getItemId());
      return model;
   }
}
