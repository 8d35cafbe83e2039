package unnamed;

/**
 * One step of the bitsliced transforms, run in place on their CipherState.
 */
interface BlockTransform {
    void apply(byte[] input, byte[] output);
}
