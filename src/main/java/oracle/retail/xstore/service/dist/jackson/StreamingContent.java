package oracle.retail.xstore.service.dist.jackson;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.function.Consumer;

import javax.ws.rs.core.StreamingOutput;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * A list whose items are produced one at a time by {@link #writeTo(Consumer)}. Returned from a
 * resource method it reaches the client as one JSON array, each item written as it is produced.
 */
public interface StreamingContent<T>
         extends StreamingOutput {

   ObjectMapper MAPPER = new ObjectMapper();

   void writeTo (Consumer<T> argConsumer);

   @Override
   default void write (OutputStream argOutput) throws IOException {
      // Closing the generator also closes the output stream.
      try (JsonGenerator generator = MAPPER.getFactory().createGenerator(argOutput)) {
         generator.writeStartArray();
         writeTo(item -> {
            try {
               // Each item is written as soon as it is produced and is never collected.
               MAPPER.writeValue(generator, item);
            } catch (IOException ex) {
               // A Consumer cannot throw IOException, so the error leaves write unchecked,
               // possibly after part of the array is sent.
               throw new UncheckedIOException(ex);
            }
         });
         // Reached only when writeTo returns normally. No items gives [].
         generator.writeEndArray();
      }
   }
}
