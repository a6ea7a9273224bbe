package dtv.data2.access;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads models over JDBC from the database at the URL of the system property
 * <code>dtv.data2.url</code>, with the named queries of <code>queries.properties</code>.
 * <p>
 * In a query <code>:name</code> binds the parameter of that name, a collection as a list of
 * values, and a <code>[bracketed]</code> part is left out when one of its parameters is not given.
 * Each row is read into the model class of the key's result type (<code>IDiscount</code> is read
 * into <code>DiscountModel</code>), its columns set by the bean properties of their labels.
 */
public final class DataFactory {

   private static final String DEFAULT_URL =
            "jdbc:h2:./discounts;AUTO_SERVER=TRUE;INIT=RUNSCRIPT FROM 'classpath:schema.sql'";

   /**
    * Group 1 is the text between the brackets. Brackets do not nest.
    */
   private static final Pattern OPTIONAL_PART = Pattern.compile("\\[([^\\]]*)\\]");
   /**
    * Group 1 is the parameter name, which may start with @.
    */
   private static final Pattern PARAMETER = Pattern.compile(":(@?\\w+)");

   private static final Properties QUERIES = new Properties();

   static {
      // Loaded once, when the class initializes. A load failure aborts initialization, and the
      // class then cannot be used.
      try (InputStream in = DataFactory.class.getResourceAsStream("/queries.properties")) {
         QUERIES.load(in);
      } catch (IOException ex) {
         throw new UncheckedIOException(ex);
      }
   }

   private DataFactory () {
   }

   /**
    * @return the model of the one row with the id
    * @throws ObjectNotFoundException when no row has the id
    */
   public static <T> T getObjectById (ObjectId<T> argId) throws SQLException, ReflectiveOperationException {
      List<T> results = new ArrayList<>();
      // Works on a copy, so the consumer put next never lands in the id's own values.
      Map<String, Object> params = new HashMap<>(argId.getValues());
      // The consumer travels with the parameters under this fixed name.
      params.put("ResultSetConsumer", (ResultConsumer<T>) results::add);
      getObjectByQueryNoThrow(argId.getQueryKey(), params);
      if (results.isEmpty()) {
         throw new ObjectNotFoundException("No " + argId.getQueryKey().getResultClass().getSimpleName()
                  + " with the id " + argId.getValues());
      }
      // With several matching rows, every row is read and the first is returned.
      return results.get(0);
   }

   /**
    * Runs the named query of the key and hands each row, as a model, to the
    * <code>ResultSetConsumer</code> of the parameters; no rows is no error.
    */
   @SuppressWarnings("unchecked")
   public static <T> void getObjectByQueryNoThrow (IQueryKey<T> argKey, Map<String, Object> argParams)
            throws SQLException, ReflectiveOperationException {
      ResultConsumer<T> consumer = (ResultConsumer<T>) argParams.get("ResultSetConsumer");
      Class<T> type = argKey.getResultClass();
      // The result type's name minus its first letter, plus "Model": dtv.xst.dao.dsc.IDiscount
      // gives dtv.xst.dao.dsc.DiscountModel. That class needs a public no-arg constructor.
      Class<?> modelClass = Class.forName(type.getPackageName() + "." + type.getSimpleName().substring(1) + "Model");
      Constructor<?> newModel = modelClass.getConstructor();
      List<Object> values = new ArrayList<>();
      // Binding fills the values in the order of the ?s they replace.
      String sql = bind(QUERIES.getProperty(argKey.getName()), argParams, values);

      // A new connection per call, closed before returning. The URL property is read on every
      // call.
      try (Connection connection = DriverManager.getConnection(System.getProperty("dtv.data2.url", DEFAULT_URL));
           PreparedStatement statement = connection.prepareStatement(sql)) {
         for (int i = 0; i < values.size(); i++) {
            // JDBC parameter indexes start at 1.
            statement.setObject(i + 1, values.get(i));
         }
         try (ResultSet rows = statement.executeQuery()) {
            // Setters are looked up once per result set, not once per row.
            List<Method> setters = getSetters(rows.getMetaData(), modelClass);
            while (rows.next()) {
               Object model = newModel.newInstance();
               for (int i = 0; i < setters.size(); i++) {
                  // Column i+1 goes to setter i. The JDBC value is passed as is, so its type must
                  // suit the setter's parameter.
                  setters.get(i).invoke(model, rows.getObject(i + 1));
               }
               // Each model reaches the consumer while the connection is still open.
               consumer.accept(type.cast(model));
            }
         }
      }
   }

   /** Drops the optional parts whose parameters are not given and puts a ? for each value bound. */
   private static String bind (String argSql, Map<String, Object> argParams, List<Object> argValues) {
      // A part is kept, without its brackets, only when every parameter in it has a non-null
      // value. A part with no parameters is always kept. quoteReplacement keeps $ and \ in the SQL
      // literal.
      String sql = OPTIONAL_PART.matcher(argSql).replaceAll(part -> PARAMETER.matcher(part.group(1)).results()
               .allMatch(param -> argParams.get(param.group(1)) != null) ? Matcher.quoteReplacement(part.group(1)) : "");

      // A collection of three gives "?, ?, ?". An empty collection gives no ?. A missing or null
      // value gives one ? bound to null.
      return PARAMETER.matcher(sql).replaceAll(param -> {
         Object value = argParams.get(param.group(1));
         Collection<?> items = value instanceof Collection ? (Collection<?>) value : Collections.singletonList(value);
         for (Object item : items) {
            // Any java.util.Date is bound as a Timestamp, with its milliseconds.
            argValues.add(item instanceof Date ? new Timestamp(((Date) item).getTime()) : item);
         }
         return String.join(", ", Collections.nCopies(items.size(), "?"));
      });
   }

   /** @return the setter of the model property of each column's label, in the order of the columns */
   private static List<Method> getSetters (ResultSetMetaData argColumns, Class<?> argModelClass) throws SQLException {
      List<Method> setters = new ArrayList<>();
      for (int i = 1; i <= argColumns.getColumnCount(); i++) {
         String name = "set" + argColumns.getColumnLabel(i);
         // Label and method name are compared ignoring case, and the first match among public
         // methods wins. A label DiscountCode finds setDiscountCode.
         setters.add(Arrays.stream(argModelClass.getMethods()).filter(method -> method.getName().equalsIgnoreCase(name))
                  .findFirst().orElseThrow(() -> new SQLException("No property for the column " + name.substring(3))));
      }
      return setters;
   }
}
