package dtv.data2.access;

/**
 * No row has the id that was asked for.
 */
public class ObjectNotFoundException
         extends RuntimeException {

   private static final long serialVersionUID = 1L;

   /**
    * Unchecked, so callers need not declare it.
    */
   public ObjectNotFoundException (String argMessage) {
      super(argMessage);
   }
}
