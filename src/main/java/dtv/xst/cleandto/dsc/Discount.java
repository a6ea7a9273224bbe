/*
 * Plain mutable bean holding the six discount properties the REST service sends. MapperDiscount
 * copies each one from DiscountModel and back, one setter per getter.
 */
package dtv.xst.cleandto.dsc;

import java.util.Date;

/**
 * The Discount as the REST service sends it.
 */
public class Discount {

   private String _discountCode;
   private String _configElement;
   private String _typeCode;
   private String _applicationMethod;
   /**
    * The given Date object is kept as it is, not copied.
    */
   private Date _effectiveDate;
   /**
    * Stays null for a discount with no end date; the test reads it back as a JSON null for TENOFF.
    */
   private Date _expirationDate;

   public String getDiscountCode () {
      return _discountCode;
   }

   public void setDiscountCode (String argDiscountCode) {
      _discountCode = argDiscountCode;
   }

   public String getConfigElement () {
      return _configElement;
   }

   public void setConfigElement (String argConfigElement) {
      _configElement = argConfigElement;
   }

   public String getTypeCode () {
      return _typeCode;
   }

   public void setTypeCode (String argTypeCode) {
      _typeCode = argTypeCode;
   }

   public String getApplicationMethod () {
      return _applicationMethod;
   }

   public void setApplicationMethod (String argApplicationMethod) {
      _applicationMethod = argApplicationMethod;
   }

   public Date getEffectiveDate () {
      return _effectiveDate;
   }

   public void setEffectiveDate (Date argEffectiveDate) {
      _effectiveDate = argEffectiveDate;
   }

   public Date getExpirationDate () {
      return _expirationDate;
   }

   public void setExpirationDate (Date argExpirationDate) {
      _expirationDate = argExpirationDate;
   }
}
