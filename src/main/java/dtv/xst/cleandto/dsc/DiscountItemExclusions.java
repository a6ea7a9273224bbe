/*
 * Plain mutable bean pairing a discount code with one excluded item id;
 * MapperDiscountItemExclusions copies both properties from its model and back.
 */
package dtv.xst.cleandto.dsc;

/**
 * The DiscountItemExclusions as the REST service sends it.
 */
public class DiscountItemExclusions {

   private String _discountCode;
   private String _itemId;

   public String getDiscountCode () {
      return _discountCode;
   }

   public void setDiscountCode (String argDiscountCode) {
      _discountCode = argDiscountCode;
   }

   public String getItemId () {
      return _itemId;
   }

   public void setItemId (String argItemId) {
      _itemId = argItemId;
   }
}
