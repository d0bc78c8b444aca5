package transfer

import io.reactivex.ObservableTransformer

/**
 * Turns a stream of events into the stream of responses to their uploads.
 */
interface Uploader<T, R> : ObservableTransformer<T, R>
