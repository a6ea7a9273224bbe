package dtv.xst.dao.dsc;

import java.util.Date;

public class DiscountModel
         implements IDiscount {

   /**
    * DataFactory matches a column label to the setter named set plus the label, ignoring case. A
    * label of discountCode reaches setDiscountCode, a label of DISCOUNT_CODE matches no setter,
    * and a column with no matching setter fails the query with an SQLException.
    */
   private String _discountCode;
   private String _configElement;
   private String _typeCode;
   private String _applicationMethod;
   private Date _effectiveDate;
   private Date _expirationDate;

   @Override
   public String getDiscountCode () {
      return _discountCode;
   }

   public void setDiscountCode (String argDiscountCode) {
      _discountCode = argDiscountCode;
   }

   @Override
   public String getConfigElement () {
      return _configElement;
   }

   public void setConfigElement (String argConfigElement) {
      _configElement = argConfigElement;
   }

   @Override
   public String getTypeCode () {
      return _typeCode;
   }

   public void setTypeCode (String argTypeCode) {
      _typeCode = argTypeCode;
   }

   @Override
   public String getApplicationMethod () {
      return _applicationMethod;
   }

   public void setApplicationMethod (String argApplicationMethod) {
      _applicationMethod = argApplicationMethod;
   }

   @Override
   public Date getEffectiveDate () {
      return _effectiveDate;
   }

   /**
    * Called reflectively with the column value, which must be a Date or a subclass of Date, or
    * Method.invoke throws IllegalArgumentException.
    */
   public void setEffectiveDate (Date argEffectiveDate) {
      _effectiveDate = argEffectiveDate;
   }

   @Override
   public Date getExpirationDate () {
      return _expirationDate;
   }

   public void setExpirationDate (Date argExpirationDate) {
      _expirationDate = argExpirationDate;
   }
}
