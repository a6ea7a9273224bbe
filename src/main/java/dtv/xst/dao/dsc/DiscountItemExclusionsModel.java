/*
 * Mutable row for one excluded item of a discount. DataFactory fills it through these setters, and
 * MapperDiscountItemExclusions builds one from its DTO.
 */
package dtv.xst.dao.dsc;

public class DiscountItemExclusionsModel
         implements IDiscountItemExclusions {

   private String _discountCode;
   private String _itemId;

   @Override
   public String getDiscountCode () {
      return _discountCode;
   }

   public void setDiscountCode (String argDiscountCode) {
      _discountCode = argDiscountCode;
   }

   @Override
   public String getItemId () {
      return _itemId;
   }

   public void setItemId (String argItemId) {
      _itemId = argItemId;
   }
}
