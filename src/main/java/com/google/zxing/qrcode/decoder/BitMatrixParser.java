/*
 * Reads a QR code's format information, version and data codewords out of a square module grid.
 * readFormatInformation and readVersion cache their results. readCodewords calls both, unmasks the
 * grid in place with the mask named by the format, then walks column pairs in a zigzag and packs
 * every non-function module into bytes. The mirrored flag makes copyBit read transposed
 * coordinates, and setMirror clears both caches so they are read again that way. mirror instead
 * transposes the grid itself.
 */
package com.google.zxing.qrcode.decoder;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;

final class BitMatrixParser {
    private Version parsedVersion;
    private final BitMatrix bitMatrix;
    private FormatInformation parsedFormatInfo;
    private boolean mirrored;

    BitMatrixParser(BitMatrix bitMatrix) throws FormatException {
        int dimension = bitMatrix.getHeight();
        // QR sizes are 17 plus 4 times the version (21, 25, 29 and so on), and each is 1 mod 4.
        // For example, 25 passes, while 23 and 24 fail.
        if (dimension < 21 || (dimension & 3) != 1) {
            throw FormatException.getFormatInstance();
        }
        this.bitMatrix = bitMatrix;
    }

    FormatInformation readFormatInformation() throws FormatException {
        if (this.parsedFormatInfo != null) {
            return this.parsedFormatInfo;
        }
        // Copy around the top-left finder pattern
        int bits = 0;
        for (int i = 0; i < 6; i++) {
            bits = copyBit(i, 8, bits);
        }
        // Six bits at i = 0..5 with j = 8, then (7,8), (8,8) and (8,7), then j = 5..0 with i = 8,
        // give 15 bits. Index 6 on each side is skipped.
        int topLeftBits = copyBit(8, 7, copyBit(8, 8, copyBit(7, 8, bits)));
        for (int j = 5; j >= 0; j--) {
            topLeftBits = copyBit(8, j, topLeftBits);
        }
        // Second copy next to the top-right and bottom-left finder patterns
        int dimension = this.bitMatrix.getHeight();
        int otherBits = 0;
        int jMin = dimension - 7;
        // Seven bits come from the far end of j here, and eight from the far end of i below, which
        // also gives 15 bits.
        for (int j = dimension - 1; j >= jMin; j--) {
            otherBits = copyBit(8, j, otherBits);
        }
        for (int i = dimension - 8; i < dimension; i++) {
            otherBits = copyBit(i, 8, otherBits);
        }
        this.parsedFormatInfo = FormatInformation.decodeFormatInformation(topLeftBits, otherBits);
        if (this.parsedFormatInfo == null) {
            // A null decode result becomes a FormatException and is also left in the cache field.
            throw FormatException.getFormatInstance();
        }
        return this.parsedFormatInfo;
    }

    Version readVersion() throws FormatException {
        if (this.parsedVersion != null) {
            return this.parsedVersion;
        }
        int dimension = this.bitMatrix.getHeight();
        // The version follows from the size. For example, 45 gives (45-17)/4 = 7, so only grids of
        // 45 or more read the encoded version block, and smaller ones use the computed number.
        int provisionalVersion = (dimension - 17) / 4;
        if (provisionalVersion <= 6) {
            return Version.getVersionForNumber(provisionalVersion);
        }
        // Version block next to the top-right finder pattern
        int ijMin = dimension - 11;
        int versionBits = 0;
        for (int j = 5; j >= 0; j--) {
            // Reads 6 × 3 = 18 bits, taking i from dimension-9 down to dimension-11 for each j.
            for (int i = dimension - 9; i >= ijMin; i--) {
                versionBits = copyBit(i, j, versionBits);
            }
        }
        Version theParsedVersion = Version.decodeVersionInformation(versionBits);
        // A decoded version whose size disagrees with the grid counts as a failed read.
        if (theParsedVersion == null || theParsedVersion.getDimensionForVersion() != dimension) {
            // Fall back to the version block next to the bottom-left finder pattern
            int otherVersionBits = 0;
            for (int i = 5; i >= 0; i--) {
                for (int j = dimension - 9; j >= ijMin; j--) {
                    otherVersionBits = copyBit(i, j, otherVersionBits);
                }
            }
            Version otherParsedVersion = Version.decodeVersionInformation(otherVersionBits);
            if (otherParsedVersion == null || otherParsedVersion.getDimensionForVersion() != dimension) {
                throw FormatException.getFormatInstance();
            }
            this.parsedVersion = otherParsedVersion;
            return otherParsedVersion;
        }
        this.parsedVersion = theParsedVersion;
        return theParsedVersion;
    }

    private int copyBit(int i, int j, int versionBits) {
        // Shifts the accumulator left and appends the module as the new low bit. When mirrored is
        // set, the coordinates are swapped.
        return (this.mirrored ? this.bitMatrix.get(j, i) : this.bitMatrix.get(i, j)) ? (versionBits << 1) | 1 : versionBits << 1;
    }

    byte[] readCodewords() throws FormatException {
        FormatInformation formatInfo = readFormatInformation();
        Version version = readVersion();
        DataMask dataMask = DataMask.forReference(formatInfo.getDataMask());
        int dimension = this.bitMatrix.getHeight();
        // Unmasking changes bitMatrix in place. remask calls unmaskBitMatrix again with the same mask.
        dataMask.unmaskBitMatrix(this.bitMatrix, dimension);
        BitMatrix functionPattern = version.buildFunctionPattern();
        byte[] result = new byte[version.getTotalCodewords()];
        int currentByte = 0;
        int last = dimension - 1;
        int resultOffset = 0;
        int bitsRead = 0;
        int readingUp = 1;
        int j = last;
        // Read column pairs from right to left, alternating upward and downward
        while (j > 0) {
            // Skip the vertical timing pattern column
            if (j == 6) {
                // Stepping to 5 aligns the later pairs as 5/4, 3/2 and 1/0, so the loop ends at j
                // = -1.
                j--;
            }
            // readingUp toggles after each pair. In a 21 grid, for example, the pair j = 20 and 19
            // is read from i = 20 up to 0, and the pair 18 and 17 from 0 down.
            for (int count = 0; count < dimension; count++) {
                int i = readingUp != 0 ? last - count : count;
                for (int col = 0; col < 2; col++) {
                    // Function-pattern modules carry no data and are passed over without using up
                    // a bit.
                    if (!functionPattern.get(j - col, i)) {
                        bitsRead++;
                        currentByte <<= 1;
                        if (this.bitMatrix.get(j - col, i)) {
                            currentByte |= 1;
                        }
                        if (bitsRead == 8) {
                            result[resultOffset] = (byte) currentByte;
                            resultOffset++;
                            currentByte = 0;
                            bitsRead = 0;
                        }
                    }
                }
            }
            readingUp ^= 1;
            j -= 2;
        }
        // A byte count that differs from the version's codeword total means the grid did not match
        // that version.
        if (resultOffset != version.getTotalCodewords()) {
            throw FormatException.getFormatInstance();
        }
        return result;
    }

    void remask() {
        if (this.parsedFormatInfo != null) {
            DataMask.forReference(this.parsedFormatInfo.getDataMask()).unmaskBitMatrix(this.bitMatrix, this.bitMatrix.getHeight());
        }
    }

    void setMirror(boolean mirror) {
        // The cached format and version were read in the old orientation, so both are cleared.
        this.parsedVersion = null;
        this.parsedFormatInfo = null;
        this.mirrored = mirror;
    }

    void mirror() {
        for (int x = 0; x < this.bitMatrix.getWidth(); x++) {
            // Visits each pair above the diagonal once and swaps differing modules by flipping
            // both, which transposes the grid in place. Equal pairs need no change.
            for (int y = x + 1; y < this.bitMatrix.getHeight(); y++) {
                if (this.bitMatrix.get(x, y) != this.bitMatrix.get(y, x)) {
                    this.bitMatrix.flip(y, x);
                    this.bitMatrix.flip(x, y);
                }
            }
        }
    }
}
