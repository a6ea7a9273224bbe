package dtv.data2.access;

import java.util.function.Consumer;

/**
 * Takes the rows of a query one at a time, each as a model; passed to the {@link DataFactory} under
 * the parameter <code>ResultSetConsumer</code>.
 */
public interface ResultConsumer<T>
         extends Consumer<T> {
}
