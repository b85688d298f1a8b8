// Stand-in for a kotlinx Flow implementation: collecting runs the block on the collector.
package H2

class c_2(private val block: suspend (S3.e_2) -> Unit) : S3.d_2 {
    override suspend fun l(collector: S3.e_2) = block(collector)
}
