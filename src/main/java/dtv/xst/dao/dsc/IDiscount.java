package dtv.xst.dao.dsc;

import java.util.Date;

/**
 * The Discount model: a row of its table.
 */
public interface IDiscount {

   String getDiscountCode ();
   /**
    * ConfigKeyedDataFilter compares this with the prioritized config elements.
    */
   String getConfigElement ();
   String getTypeCode ();
   String getApplicationMethod ();
   Date getEffectiveDate ();
   Date getExpirationDate ();
}
