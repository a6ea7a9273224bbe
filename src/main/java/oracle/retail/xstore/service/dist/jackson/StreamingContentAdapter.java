/*
 * Lazy mapping view over another StreamingContent. Nothing is read until writeTo runs; then each
 * source item is mapped and handed on as soon as it arrives, so no list is ever built.
 */
package oracle.retail.xstore.service.dist.jackson;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Streams the items of another {@link StreamingContent}, each mapped as it passes.
 */
public class StreamingContentAdapter<S, T>
         implements StreamingContent<T> {

   private final StreamingContent<S> _source;
   private final Function<S, T> _mapper;

   public StreamingContentAdapter (StreamingContent<S> argSource, Function<S, T> argMapper) {
      _source = argSource;
      _mapper = argMapper;
   }

   @Override
   public void writeTo (Consumer<T> argConsumer) {
      _source.writeTo(item -> argConsumer.accept(_mapper.apply(item)));
   }
}
