/*
 * Pairs attribute id arrays with zero-based position constants. Each int array lists its ids in
 * ascending order, and each position constant names one slot in some array, so a value such as 12
 * means something only against the array it was counted in. Nothing in the class ties a position
 * to its array or checks it against that array's length, so whoever uses a pair must keep the
 * pairing and the bounds right. The class declares no methods, and every member is static and
 * final, so the arrays are built once when the class is initialized and are shared by every
 * reader.
 */
package app.ui.theme;

/**
 * Attribute id arrays and the positions of single attributes within them.
 */
public final class ThemeAttrIds {

    /**
     * Position constants start here and run to attrIndexZ8, with values from 0 to 71. Each is a
     * static final int with a literal initializer, which makes it a compile-time constant: the
     * Java compiler copies the number into every class that reads it. Editing a value here
     * therefore reaches other classes only once they are recompiled as well. No value is negative,
     * so a position is a legal index whenever the array it is applied to holds more entries than
     * the value.
     */
    public static final int attrIndexUpperA0 = 17;
    public static final int attrIndexUpperA1 = 41;
    public static final int attrIndexUpperA3 = 2;
    public static final int attrIndexUpperA4 = 11;
    /**
     * Many constants share a value: this one, attrIndexUpperB5, attrIndexUpperB6 and
     * attrIndexUpperC1 all hold 0. Equal values do not mean the same attribute. Each position
     * counts from the start of its own array, so 0 applied to attrIdsB reads 16842931, while 0
     * applied to attrIdsC reads 16843071.
     */
    public static final int attrIndexUpperA7 = 0;
    public static final int attrIndexUpperA8 = 36;
    public static final int attrIndexUpperB0 = 18;
    public static final int attrIndexUpperB3 = 3;
    public static final int attrIndexUpperB4 = 12;
    public static final int attrIndexUpperB5 = 0;
    public static final int attrIndexUpperB6 = 0;
    public static final int attrIndexUpperB7 = 1;
    public static final int attrIndexUpperB8 = 37;
    public static final int attrIndexUpperC0 = 19;
    public static final int attrIndexUpperC1 = 0;
    public static final int attrIndexUpperC3 = 4;
    public static final int attrIndexUpperC5 = 1;
    public static final int attrIndexUpperC6 = 1;
    public static final int attrIndexUpperC7 = 2;
    public static final int attrIndexUpperC8 = 38;
    public static final int attrIndexUpperD0 = 20;
    public static final int attrIndexUpperD1 = 1;
    public static final int attrIndexUpperD3 = 5;
    public static final int attrIndexUpperD4 = 0;
    public static final int attrIndexUpperD5 = 2;
    public static final int attrIndexUpperD6 = 2;
    public static final int attrIndexUpperD7 = 3;
    public static final int attrIndexUpperD8 = 39;
    public static final int attrIndexUpperE0 = 21;
    public static final int attrIndexUpperE1 = 2;
    public static final int attrIndexUpperE3 = 6;
    public static final int attrIndexUpperE4 = 1;
    public static final int attrIndexUpperE5 = 3;
    public static final int attrIndexUpperE6 = 3;
    public static final int attrIndexUpperE7 = 4;
    public static final int attrIndexUpperE8 = 40;
    public static final int attrIndexUpperF0 = 23;
    public static final int attrIndexUpperF1 = 3;
    public static final int attrIndexUpperF3 = 7;
    public static final int attrIndexUpperF4 = 2;
    public static final int attrIndexUpperF5 = 4;
    public static final int attrIndexUpperF6 = 4;
    public static final int attrIndexUpperF7 = 5;
    public static final int attrIndexUpperF8 = 41;
    /**
     * Names that differ only by a trailing digit hold separate values. attrIndexUpperG and
     * attrIndexUpperG2 are both 0, while attrIndexUpperG7 is 6, so neither the letter nor the
     * digit of a name predicts its value. Each value must be read from its own declaration before
     * it is paired with an array.
     */
    public static final int attrIndexUpperG = 0;
    public static final int attrIndexUpperG1 = 4;
    public static final int attrIndexUpperG2 = 0;
    public static final int attrIndexUpperG3 = 8;
    public static final int attrIndexUpperG4 = 3;
    public static final int attrIndexUpperG5 = 5;
    public static final int attrIndexUpperG6 = 5;
    public static final int attrIndexUpperG7 = 6;
    public static final int attrIndexUpperG8 = 42;
    public static final int attrIndexUpperH = 1;
    public static final int attrIndexUpperH1 = 5;
    public static final int attrIndexUpperH2 = 1;
    public static final int attrIndexUpperH3 = 9;
    public static final int attrIndexUpperH4 = 4;
    public static final int attrIndexUpperH5 = 6;
    public static final int attrIndexUpperH6 = 6;
    public static final int attrIndexUpperH7 = 7;
    public static final int attrIndexUpperH8 = 43;
    public static final int attrIndexUpperI = 2;
    public static final int attrIndexUpperI1 = 6;
    public static final int attrIndexUpperI3 = 10;
    public static final int attrIndexUpperI4 = 6;
    public static final int attrIndexUpperI5 = 7;
    public static final int attrIndexUpperI6 = 7;
    public static final int attrIndexUpperI7 = 8;
    public static final int attrIndexUpperI8 = 44;
    public static final int attrIndexUpperJ = 3;
    public static final int attrIndexUpperJ0 = 3;
    public static final int attrIndexUpperJ3 = 11;
    public static final int attrIndexUpperJ4 = 7;
    public static final int attrIndexUpperJ5 = 8;
    public static final int attrIndexUpperJ6 = 8;
    public static final int attrIndexUpperJ7 = 9;
    public static final int attrIndexUpperJ8 = 45;
    public static final int attrIndexUpperK = 4;
    public static final int attrIndexUpperK2 = 0;
    public static final int attrIndexUpperK3 = 12;
    public static final int attrIndexUpperK4 = 8;
    public static final int attrIndexUpperK5 = 9;
    public static final int attrIndexUpperK6 = 9;
    public static final int attrIndexUpperK7 = 10;
    public static final int attrIndexUpperK8 = 46;
    public static final int attrIndexUpperL = 5;
    public static final int attrIndexUpperL1 = 0;
    public static final int attrIndexUpperL3 = 13;
    public static final int attrIndexUpperL4 = 9;
    public static final int attrIndexUpperL5 = 10;
    public static final int attrIndexUpperL7 = 12;
    public static final int attrIndexUpperL8 = 47;
    public static final int attrIndexUpperM = 6;
    public static final int attrIndexUpperM0 = 0;
    public static final int attrIndexUpperM1 = 1;
    public static final int attrIndexUpperM2 = 0;
    public static final int attrIndexUpperM3 = 14;
    public static final int attrIndexUpperM4 = 10;
    public static final int attrIndexUpperM5 = 11;
    public static final int attrIndexUpperM7 = 14;
    public static final int attrIndexUpperM8 = 48;
    public static final int attrIndexUpperN = 7;
    public static final int attrIndexUpperN0 = 1;
    public static final int attrIndexUpperN2 = 1;
    public static final int attrIndexUpperN3 = 15;
    public static final int attrIndexUpperN5 = 12;
    public static final int attrIndexUpperN8 = 49;
    public static final int attrIndexUpperO = 8;
    public static final int attrIndexUpperO0 = 2;
    public static final int attrIndexUpperO1 = 0;
    public static final int attrIndexUpperO3 = 16;
    public static final int attrIndexUpperO5 = 13;
    public static final int attrIndexUpperO7 = 0;
    public static final int attrIndexUpperO8 = 50;
    public static final int attrIndexUpperP = 9;
    /**
     * A mismatched position usually still lies inside the array's bounds, so it shows up as a
     * wrong id rather than an exception. Applying 3 to attrIdsK returns 2130903492, and applying 4
     * returns 2130903522, with no error either way. A slip of one is therefore silent unless it
     * runs past the array's last slot.
     */
    public static final int attrIndexUpperP0 = 3;
    public static final int attrIndexUpperP1 = 1;
    public static final int attrIndexUpperP3 = 19;
    public static final int attrIndexUpperP8 = 51;
    public static final int attrIndexUpperQ = 10;
    public static final int attrIndexUpperQ0 = 4;
    public static final int attrIndexUpperQ1 = 2;
    public static final int attrIndexUpperQ3 = 20;
    public static final int attrIndexUpperQ4 = 0;
    public static final int attrIndexUpperQ7 = 0;
    public static final int attrIndexUpperQ8 = 52;
    public static final int attrIndexUpperR = 11;
    public static final int attrIndexUpperR0 = 5;
    public static final int attrIndexUpperR2 = 0;
    public static final int attrIndexUpperR3 = 21;
    public static final int attrIndexUpperR4 = 1;
    public static final int attrIndexUpperR7 = 1;
    public static final int attrIndexUpperR8 = 53;
    public static final int attrIndexUpperS = 12;
    public static final int attrIndexUpperS0 = 6;
    public static final int attrIndexUpperS1 = 0;
    public static final int attrIndexUpperS2 = 1;
    public static final int attrIndexUpperS6 = 0;
    public static final int attrIndexUpperS7 = 2;
    public static final int attrIndexUpperS8 = 54;
    public static final int attrIndexUpperT = 13;
    public static final int attrIndexUpperT0 = 7;
    public static final int attrIndexUpperT1 = 1;
    public static final int attrIndexUpperT2 = 2;
    public static final int attrIndexUpperT3 = 0;
    public static final int attrIndexUpperT4 = 0;
    public static final int attrIndexUpperT7 = 3;
    public static final int attrIndexUpperT8 = 55;
    public static final int attrIndexUpperU = 14;
    public static final int attrIndexUpperU0 = 8;
    public static final int attrIndexUpperU1 = 2;
    public static final int attrIndexUpperU3 = 1;
    public static final int attrIndexUpperU4 = 1;
    public static final int attrIndexUpperU6 = 0;
    public static final int attrIndexUpperU7 = 4;
    public static final int attrIndexUpperU8 = 56;
    public static final int attrIndexUpperV = 15;
    public static final int attrIndexUpperV0 = 9;
    public static final int attrIndexUpperV1 = 3;
    public static final int attrIndexUpperV3 = 2;
    public static final int attrIndexUpperV6 = 1;
    public static final int attrIndexUpperV7 = 5;
    public static final int attrIndexUpperV8 = 57;
    public static final int attrIndexUpperW = 16;
    public static final int attrIndexUpperW0 = 10;
    public static final int attrIndexUpperW1 = 4;
    public static final int attrIndexUpperW3 = 3;
    public static final int attrIndexUpperW6 = 2;
    public static final int attrIndexUpperW7 = 6;
    public static final int attrIndexUpperW8 = 58;
    public static final int attrIndexUpperX = 17;
    public static final int attrIndexUpperX0 = 11;
    public static final int attrIndexUpperX1 = 5;
    public static final int attrIndexUpperX4 = 0;
    public static final int attrIndexUpperX5 = 0;
    public static final int attrIndexUpperX7 = 7;
    public static final int attrIndexUpperX8 = 59;
    public static final int attrIndexUpperY = 18;
    public static final int attrIndexUpperY0 = 12;
    public static final int attrIndexUpperY1 = 6;
    public static final int attrIndexUpperY3 = 1;
    public static final int attrIndexUpperY4 = 1;
    public static final int attrIndexUpperY6 = 0;
    public static final int attrIndexUpperY7 = 8;
    public static final int attrIndexUpperY8 = 62;
    public static final int attrIndexUpperZ = 19;
    public static final int attrIndexUpperZ0 = 13;
    public static final int attrIndexUpperZ1 = 7;
    public static final int attrIndexUpperZ3 = 2;
    public static final int attrIndexUpperZ4 = 2;
    public static final int attrIndexUpperZ6 = 1;
    public static final int attrIndexUpperZ7 = 9;
    public static final int attrIndexUpperZ8 = 63;
    /**
     * A position is used by plain indexing: for a position p and an array ids, ids[p] is the id it
     * stands for. Applying 12 to attrIdsA reads 2130903492. The same 12 applied to attrIdsUpperD2,
     * which has a single entry, throws ArrayIndexOutOfBoundsException, because 0 is the only index
     * that array accepts.
     */
    public static final int attrIndexA0 = 20;
    public static final int attrIndexA1 = 14;
    public static final int attrIndexA2 = 8;
    public static final int attrIndexA4 = 3;
    public static final int attrIndexA7 = 2;
    public static final int attrIndexA8 = 10;
    public static final int attrIndexA9 = 64;
    public static final int attrIndexB0 = 21;
    public static final int attrIndexB1 = 15;
    public static final int attrIndexB2 = 9;
    public static final int attrIndexB4 = 4;
    public static final int attrIndexB5 = 0;
    public static final int attrIndexB7 = 3;
    public static final int attrIndexB8 = 11;
    public static final int attrIndexB9 = 65;
    public static final int attrIndexC1 = 16;
    public static final int attrIndexC2 = 10;
    public static final int attrIndexC4 = 6;
    public static final int attrIndexC5 = 1;
    public static final int attrIndexC7 = 4;
    public static final int attrIndexC8 = 12;
    public static final int attrIndexC9 = 66;
    public static final int attrIndexD1 = 17;
    public static final int attrIndexD2 = 11;
    public static final int attrIndexD4 = 7;
    public static final int attrIndexD5 = 2;
    public static final int attrIndexD6 = 0;
    public static final int attrIndexD7 = 5;
    public static final int attrIndexD8 = 13;
    public static final int attrIndexD9 = 67;
    public static final int attrIndexE1 = 18;
    public static final int attrIndexE2 = 12;
    public static final int attrIndexE4 = 8;
    public static final int attrIndexE7 = 6;
    public static final int attrIndexE8 = 14;
    public static final int attrIndexE9 = 68;
    public static final int attrIndexF0 = 0;
    public static final int attrIndexF1 = 19;
    public static final int attrIndexF2 = 13;
    public static final int attrIndexF4 = 9;
    public static final int attrIndexF7 = 7;
    public static final int attrIndexF8 = 15;
    public static final int attrIndexF9 = 69;
    public static final int attrIndexG0 = 1;
    public static final int attrIndexG1 = 20;
    public static final int attrIndexG2 = 14;
    public static final int attrIndexG5 = 0;
    public static final int attrIndexG7 = 8;
    public static final int attrIndexG8 = 16;
    public static final int attrIndexG9 = 70;
    public static final int attrIndexH0 = 2;
    public static final int attrIndexH1 = 21;
    public static final int attrIndexH2 = 15;
    public static final int attrIndexH4 = 0;
    public static final int attrIndexH5 = 1;
    public static final int attrIndexH6 = 0;
    public static final int attrIndexH7 = 9;
    public static final int attrIndexH8 = 17;
    /**
     * At 71 this is the largest position in the class. Reading slot 71 needs an array of at least
     * 72 entries, and only six arrays here are that long: attrIdsUpperE, attrIdsV2, attrIdsW2,
     * attrIdsY2, attrIdsF3 and attrIdsUpperP7. The last of these has exactly 72 entries, so 71 is
     * its final slot. Against any other array a read at 71 throws ArrayIndexOutOfBoundsException.
     */
    public static final int attrIndexH9 = 71;
    public static final int attrIndexI1 = 22;
    public static final int attrIndexI2 = 16;
    public static final int attrIndexI4 = 1;
    public static final int attrIndexI5 = 2;
    public static final int attrIndexI6 = 1;
    public static final int attrIndexI7 = 10;
    public static final int attrIndexI8 = 18;
    public static final int attrIndexJ0 = 0;
    public static final int attrIndexJ1 = 23;
    public static final int attrIndexJ2 = 17;
    public static final int attrIndexJ4 = 2;
    public static final int attrIndexJ5 = 3;
    public static final int attrIndexJ6 = 2;
    public static final int attrIndexJ7 = 11;
    public static final int attrIndexJ8 = 19;
    public static final int attrIndexJ9 = 0;
    public static final int attrIndexK0 = 1;
    public static final int attrIndexK1 = 24;
    public static final int attrIndexK2 = 18;
    public static final int attrIndexK4 = 3;
    public static final int attrIndexK5 = 4;
    public static final int attrIndexK6 = 3;
    public static final int attrIndexK7 = 12;
    public static final int attrIndexK8 = 20;
    public static final int attrIndexK9 = 1;
    /**
     * A position of 0, held by this and many other constants, is valid against every array here
     * except attrIdsD and attrIdsZ. Both of those are empty, so indexing either one with 0 throws
     * ArrayIndexOutOfBoundsException instead of yielding a default value.
     */
    public static final int attrIndexL = 0;
    public static final int attrIndexL0 = 2;
    public static final int attrIndexL1 = 25;
    public static final int attrIndexL2 = 19;
    public static final int attrIndexL3 = 0;
    public static final int attrIndexL4 = 4;
    public static final int attrIndexL6 = 4;
    public static final int attrIndexL7 = 13;
    public static final int attrIndexL8 = 21;
    public static final int attrIndexL9 = 2;
    public static final int attrIndexM = 1;
    public static final int attrIndexM0 = 3;
    public static final int attrIndexM1 = 26;
    public static final int attrIndexM2 = 20;
    public static final int attrIndexM3 = 1;
    public static final int attrIndexM4 = 5;
    public static final int attrIndexM6 = 5;
    public static final int attrIndexM7 = 14;
    public static final int attrIndexM8 = 22;
    public static final int attrIndexN = 2;
    public static final int attrIndexN0 = 4;
    public static final int attrIndexN1 = 27;
    public static final int attrIndexN2 = 21;
    public static final int attrIndexN3 = 2;
    public static final int attrIndexN4 = 6;
    public static final int attrIndexN6 = 6;
    public static final int attrIndexN7 = 15;
    public static final int attrIndexN8 = 23;
    public static final int attrIndexO = 3;
    public static final int attrIndexO0 = 5;
    public static final int attrIndexO1 = 28;
    public static final int attrIndexO2 = 22;
    public static final int attrIndexO3 = 3;
    public static final int attrIndexO4 = 7;
    public static final int attrIndexO6 = 7;
    public static final int attrIndexO7 = 16;
    public static final int attrIndexO8 = 24;
    public static final int attrIndexP = 4;
    public static final int attrIndexP0 = 6;
    public static final int attrIndexP1 = 29;
    public static final int attrIndexP2 = 23;
    public static final int attrIndexP4 = 8;
    public static final int attrIndexP6 = 8;
    public static final int attrIndexP7 = 17;
    public static final int attrIndexP8 = 25;
    public static final int attrIndexQ = 5;
    public static final int attrIndexQ0 = 7;
    public static final int attrIndexQ1 = 30;
    public static final int attrIndexQ4 = 9;
    public static final int attrIndexQ6 = 9;
    public static final int attrIndexQ7 = 18;
    public static final int attrIndexQ8 = 26;
    public static final int attrIndexR = 6;
    public static final int attrIndexR0 = 8;
    public static final int attrIndexR1 = 31;
    public static final int attrIndexR2 = 0;
    public static final int attrIndexR3 = 0;
    public static final int attrIndexR7 = 19;
    public static final int attrIndexR8 = 27;
    public static final int attrIndexS = 7;
    public static final int attrIndexS0 = 9;
    public static final int attrIndexS1 = 32;
    public static final int attrIndexS2 = 1;
    public static final int attrIndexS3 = 1;
    public static final int attrIndexS4 = 0;
    public static final int attrIndexS7 = 20;
    public static final int attrIndexS8 = 28;
    public static final int attrIndexT = 8;
    public static final int attrIndexT0 = 10;
    public static final int attrIndexT1 = 33;
    public static final int attrIndexT3 = 2;
    public static final int attrIndexT4 = 1;
    public static final int attrIndexT6 = 2;
    public static final int attrIndexT7 = 21;
    public static final int attrIndexT8 = 29;
    public static final int attrIndexU0 = 11;
    public static final int attrIndexU1 = 34;
    public static final int attrIndexU3 = 3;
    public static final int attrIndexU4 = 2;
    public static final int attrIndexU6 = 3;
    public static final int attrIndexU7 = 22;
    public static final int attrIndexU8 = 30;
    public static final int attrIndexV0 = 12;
    public static final int attrIndexV1 = 35;
    public static final int attrIndexV3 = 4;
    public static final int attrIndexV4 = 3;
    public static final int attrIndexV5 = 0;
    public static final int attrIndexV6 = 4;
    public static final int attrIndexV7 = 23;
    public static final int attrIndexV8 = 31;
    public static final int attrIndexW = 0;
    public static final int attrIndexW0 = 13;
    public static final int attrIndexW1 = 36;
    public static final int attrIndexW3 = 5;
    public static final int attrIndexW4 = 4;
    public static final int attrIndexW5 = 1;
    public static final int attrIndexW6 = 5;
    public static final int attrIndexW7 = 24;
    public static final int attrIndexW8 = 32;
    public static final int attrIndexX = 1;
    public static final int attrIndexX0 = 14;
    public static final int attrIndexX1 = 37;
    public static final int attrIndexX4 = 5;
    public static final int attrIndexX5 = 2;
    public static final int attrIndexX6 = 6;
    public static final int attrIndexX7 = 25;
    public static final int attrIndexX8 = 33;
    public static final int attrIndexY = 2;
    public static final int attrIndexY0 = 15;
    public static final int attrIndexY1 = 39;
    public static final int attrIndexY3 = 0;
    public static final int attrIndexY4 = 6;
    public static final int attrIndexY5 = 3;
    public static final int attrIndexY7 = 26;
    public static final int attrIndexY8 = 34;
    public static final int attrIndexZ0 = 16;
    public static final int attrIndexZ1 = 40;
    public static final int attrIndexZ3 = 1;
    public static final int attrIndexZ4 = 7;
    public static final int attrIndexZ5 = 4;
    /**
     * Positions stay correct only while the arrays keep their order. Inserting an id into an array
     * or removing one from it shifts every later entry by one. Each position constant that counts
     * into that array at or past the change must then move by one as well, or it silently reads
     * the neighbouring id. Positions before the change keep their values.
     */
    public static final int attrIndexZ8 = 35;

    /**
     * The array reference is final, but its elements are not. Any code that holds attrIdsA can
     * overwrite an entry, and because every reader shares this one object, the change is seen
     * everywhere and can break the ascending order. The 29 ids occupy positions 0 to 28:
     * 2130903492 sits at 12 and 2130903614 at 13. In attrIdsE that same 2130903614 sits at 3,
     * because each array numbers its own entries.
     */
    public static final int[] attrIdsA = new int[] {
            2130903111,
            2130903118,
            2130903119,
            2130903391,
            2130903392,
            2130903393,
            2130903394,
            2130903395,
            2130903396,
            2130903437,
            2130903459,
            2130903460,
            2130903492,
            2130903614,
            2130903622,
            2130903628,
            2130903629,
            2130903633,
            2130903655,
            2130903677,
            2130903807,
            2130903938,
            2130903993,
            2130904001,
            2130904002,
            2130904125,
            2130904129,
            2130904265,
            2130904279
    };

    /**
     * One entry, so 0 is the only valid position. The same id, 16842931, is also the first entry
     * of attrIdsUpperA2, attrIdsH3 and attrIdsUpperQ5, where it likewise sits at position 0.
     */
    public static final int[] attrIdsB = new int[] {
            16842931
    };

    /**
     * Single entry, index 0 only. Its id, 16843071, also opens attrIdsUpperI0 at position 0, but
     * it sits at position 11 in attrIdsV2 and attrIdsY2 and at position 4 in attrIdsN9. A position
     * taken from one of those arrays cannot be reused here.
     */
    public static final int[] attrIdsC = new int[] {
            16843071
    };

    /**
     * Empty array: its length is 0, no index is valid, and a loop over it runs zero times.
     * java.util.Arrays.binarySearch on it returns -1 for any key, because the insertion point is
     * 0.
     */
    public static final int[] attrIdsD = new int[] {
    };

    /**
     * Five of its six ids also appear in attrIdsA, in the same relative order. Only 2130903278, at
     * position 2 here, has no counterpart there. Positions 0, 1, 3, 4 and 5 here hold the ids that
     * attrIdsA keeps at 0, 1, 13, 26 and 28, so positions cannot be carried between the two
     * arrays.
     */
    public static final int[] attrIdsE = new int[] {
            2130903111,
            2130903118,
            2130903278,
            2130903614,
            2130904129,
            2130904279
    };

    public static final int[] attrIdsF = new int[] {
            2130903521,
            2130903661
    };

    public static final int[] attrIdsG = new int[] {
            16842994,
            2130903186,
            2130903189,
            2130903795,
            2130903796,
            2130903933,
            2130904067,
            2130904075
    };

    /**
     * Holds the same six ids in the same order as attrIdsUpperN6, yet the two are distinct
     * objects, because each array initializer builds a new array. A comparison with == between
     * them is false, while java.util.Arrays.equals returns true. Overwriting an element of one
     * leaves the other unchanged.
     */
    public static final int[] attrIdsH = new int[] {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };

    /**
     * Its second entry, 16843161, is the first entry of attrIdsJ and the only entry of
     * attrIdsUpperO6. The id therefore sits at position 1 here and at position 0 in those arrays.
     */
    public static final int[] attrIdsI = new int[] {
            16842960,
            16843161
    };

    public static final int[] attrIdsJ = new int[] {
            16843161,
            16843849,
            16843850,
            16843851
    };

    /**
     * Because the ids are ascending, java.util.Arrays.binarySearch finds positions directly.
     * Searching this array for 2130903492 returns 3. Searching for the absent 2130903500 returns
     * -5: its insertion point is 4, after 2130903492 and before 2130903522, and the method reports
     * that as -(4)-1.
     */
    public static final int[] attrIdsK = new int[] {
            16842964,
            16843919,
            16844096,
            2130903492,
            2130903522,
            2130903783,
            2130903784,
            2130903785,
            2130904115
    };

    public static final int[] attrIdsU = new int[] {
            2130904106,
            2130904107,
            2130904111,
            2130904112
    };

    /**
     * The three ids here are consecutive, so each position equals the id minus 2130903779. That
     * only holds because this array has no gaps. attrIdsUpperF and attrIdsUpperX6 skip ids, so
     * this shortcut gives the wrong position there.
     */
    public static final int[] attrIdsV = new int[] {
            2130903779,
            2130903780,
            2130903781
    };

    /**
     * Empty, like attrIdsD, but a separate object. attrIdsD == attrIdsZ is false even though both
     * have length 0, since each empty initializer creates its own array.
     */
    public static final int[] attrIdsZ = new int[] {
    };

    public static final int[] attrIdsUpperA = new int[] {
            16843033,
            2130904094,
            2130904262,
            2130904263
    };

    /**
     * Its first id, 16843074, reappears at position 2 of attrIdsUpperQ6, after 16843044 and
     * 16843045. A search for it returns 0 here and 2 there.
     */
    public static final int[] attrIdsUpperB = new int[] {
            16843074,
            2130904256,
            2130904257,
            2130904258
    };

    /**
     * Its first id, 16842804, opens several other arrays too: attrIdsUpperD, attrIdsUpperL0,
     * attrIdsE6, attrIdsF6, attrIdsI9, attrIdsN9 and attrIdsA5 all hold it at position 0. The
     * remaining six ids here are at positions 1 to 6.
     */
    public static final int[] attrIdsUpperC = new int[] {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };

    /**
     * Holds 22 entries, positions 0 to 21. The ids 2130903591, 2130903600, 2130904172 and
     * 2130904230 sit at 16, 17, 20 and 21 here, and also close attrIdsZ7, where they sit at 12 to
     * 15. The same four ids need different positions in the two arrays.
     */
    public static final int[] attrIdsUpperD = new int[] {
            16842804,
            2130903105,
            2130903106,
            2130903107,
            2130903108,
            2130903109,
            2130903473,
            2130903474,
            2130903475,
            2130903476,
            2130903478,
            2130903479,
            2130903480,
            2130903481,
            2130903496,
            2130903555,
            2130903591,
            2130903600,
            2130903703,
            2130903787,
            2130904172,
            2130904230
    };

    /**
     * The longest array in the class, with 127 entries at positions 0 to 126, so every position
     * constant here is in bounds against it. Its ids run in ascending order with many gaps.
     * Position 1 holds 16842926, which is also the first entry of attrIdsN5.
     */
    public static final int[] attrIdsUpperE = new int[] {
            16842839,
            16842926,
            2130903043,
            2130903044,
            2130903045,
            2130903046,
            2130903047,
            2130903048,
            2130903049,
            2130903050,
            2130903051,
            2130903052,
            2130903053,
            2130903054,
            2130903055,
            2130903057,
            2130903058,
            2130903059,
            2130903060,
            2130903061,
            2130903062,
            2130903063,
            2130903064,
            2130903065,
            2130903066,
            2130903067,
            2130903068,
            2130903069,
            2130903070,
            2130903071,
            2130903072,
            2130903073,
            2130903074,
            2130903075,
            2130903079,
            2130903081,
            2130903082,
            2130903083,
            2130903084,
            2130903103,
            2130903157,
            2130903178,
            2130903179,
            2130903180,
            2130903181,
            2130903182,
            2130903191,
            2130903192,
            2130903225,
            2130903236,
            2130903291,
            2130903292,
            2130903293,
            2130903295,
            2130903296,
            2130903297,
            2130903299,
            2130903333,
            2130903335,
            2130903359,
            2130903406,
            2130903456,
            2130903457,
            2130903458,
            2130903462,
            2130903468,
            2130903485,
            2130903486,
            2130903489,
            2130903490,
            2130903491,
            2130903628,
            2130903649,
            2130903791,
            2130903792,
            2130903793,
            2130903794,
            2130903797,
            2130903798,
            2130903799,
            2130903800,
            2130903801,
            2130903802,
            2130903803,
            2130903804,
            2130903805,
            2130903965,
            2130903966,
            2130903967,
            2130903992,
            2130903994,
            2130904009,
            2130904011,
            2130904012,
            2130904013,
            2130904040,
            2130904041,
            2130904042,
            2130904043,
            2130904085,
            2130904086,
            2130904136,
            2130904195,
            2130904199,
            2130904200,
            2130904201,
            2130904203,
            2130904204,
            2130904205,
            2130904206,
            2130904217,
            2130904218,
            2130904282,
            2130904283,
            2130904285,
            2130904286,
            2130904332,
            2130904346,
            2130904347,
            2130904348,
            2130904349,
            2130904350,
            2130904351,
            2130904352,
            2130904353,
            2130904354,
            2130904355
    };

    /**
     * The ids skip 2130903127, so positions stop matching the id offset after position 5. Position
     * 5 holds 2130903126, and position 6 holds 2130903128 rather than 2130903127. Any rule that
     * computes a position from an id must search the array instead.
     */
    public static final int[] attrIdsUpperF = new int[] {
            2130903112,
            2130903122,
            2130903123,
            2130903124,
            2130903125,
            2130903126,
            2130903128,
            2130903129,
            2130903130,
            2130903131,
            2130903132,
            2130903133,
            2130903134,
            2130903135,
            2130903136,
            2130903630,
            2130903631,
            2130903864,
            2130903945,
            2130903947,
            2130904330,
            2130904331
    };

    public static final int[] attrIdsC0 = new int[] {
            16843065,
            2130903619,
            2130903656,
            2130903877,
            2130904060,
            2130904062,
            2130904294,
            2130904297,
            2130904302
    };

    /**
     * 17 entries. The run 2130903541 to 2130903547 occupies positions 3 to 9, and 2130903492 sits
     * at position 2, one place earlier than its position 3 in attrIdsK.
     */
    public static final int[] attrIdsD0 = new int[] {
            2130903080,
            2130903120,
            2130903492,
            2130903541,
            2130903542,
            2130903543,
            2130903544,
            2130903545,
            2130903546,
            2130903547,
            2130903623,
            2130903872,
            2130903937,
            2130903958,
            2130903960,
            2130903961,
            2130904023
    };

    public static final int[] attrIdsE0 = new int[] {
            16843072,
            2130903381,
            2130903671
    };

    /**
     * Its first five ids match the first five of attrIdsS6 exactly, so positions 0 to 4 read the
     * same id in both arrays. They diverge at position 5: here it holds 2130903144, while
     * attrIdsS6 holds 2130903410 there.
     */
    public static final int[] attrIdsI0 = new int[] {
            16843039,
            16843040,
            16843840,
            2130903120,
            2130903143,
            2130903144,
            2130903145,
            2130903146,
            2130903147,
            2130903149,
            2130903150,
            2130903151,
            2130903152,
            2130903607,
            2130903813,
            2130903814,
            2130903815,
            2130903958,
            2130903960,
            2130903961,
            2130903964,
            2130904047,
            2130904055,
            2130904059
    };

    public static final int[] attrIdsUpperG0 = new int[] {
            2130903085
    };

    public static final int[] attrIdsUpperH0 = new int[] {
            2130904008,
            2130904058
    };

    /**
     * Holds 2130903397, 2130903398, 2130903400, 2130903401 and 2130903403 at positions 8 to 12.
     * attrIdsR6 holds the full run 2130903397 to 2130903403 at positions 0 to 6. So 2130903400 is
     * position 10 here but position 3 there, because attrIdsR6 also includes 2130903399.
     */
    public static final int[] attrIdsUpperI0 = new int[] {
            16843071,
            16843072,
            2130903202,
            2130903203,
            2130903204,
            2130903206,
            2130903207,
            2130903208,
            2130903397,
            2130903398,
            2130903400,
            2130903401,
            2130903403
    };

    public static final int[] attrIdsUpperK0 = new int[] {
            16843016,
            2130903222,
            2130903223,
            2130903224
    };

    /**
     * 42 entries, so 41 is its last valid position, and any position of 42 or more throws when
     * applied to it. Seven ids below 2130903040 lead the array, and the rest follow in ascending
     * order.
     */
    public static final int[] attrIdsUpperL0 = new int[] {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130903228,
            2130903229,
            2130903233,
            2130903234,
            2130903237,
            2130903238,
            2130903239,
            2130903241,
            2130903242,
            2130903243,
            2130903244,
            2130903245,
            2130903246,
            2130903247,
            2130903252,
            2130903253,
            2130903254,
            2130903256,
            2130903271,
            2130903272,
            2130903273,
            2130903274,
            2130903275,
            2130903276,
            2130903277,
            2130903508,
            2130903620,
            2130903636,
            2130903640,
            2130904026,
            2130904047,
            2130904055,
            2130904064,
            2130904220,
            2130904235
    };

    public static final int[] attrIdsUpperB1 = new int[] {
            2130903227,
            2130903248,
            2130903249,
            2130903250,
            2130904044,
            2130904076,
            2130904077
    };

    public static final int[] attrIdsUpperJ1 = new int[] {
            2130903657,
            2130903659,
            2130903660
    };

    public static final int[] attrIdsUpperK1 = new int[] {
            2130903267,
            2130903270
    };

    public static final int[] attrIdsUpperN1 = new int[] {
            2130903268,
            2130903844,
            2130904045
    };

    /**
     * 24 entries. 2130904265 sits at position 18 here, at 27 in attrIdsA and at 21 in attrIdsM9,
     * which shows again that one id needs a separate position constant for each array it appears
     * in.
     */
    public static final int[] attrIdsUpperR1 = new int[] {
            2130903282,
            2130903283,
            2130903284,
            2130903404,
            2130903524,
            2130903525,
            2130903526,
            2130903527,
            2130903528,
            2130903529,
            2130903530,
            2130903531,
            2130903540,
            2130903602,
            2130903867,
            2130904034,
            2130904036,
            2130904116,
            2130904265,
            2130904267,
            2130904268,
            2130904275,
            2130904278,
            2130904281
    };

    public static final int[] attrIdsQ2 = new int[] {
            2130903717,
            2130903718
    };

    public static final int[] attrIdsT2 = new int[] {
            16843173,
            16843551,
            16844359,
            2130903086,
            2130903699
    };

    public static final int[] attrIdsU2 = new int[] {
            16843015,
            2130903183,
            2130903193,
            2130903194
    };

    /**
     * Its first 13 entries equal the first 13 of attrIdsY2. attrIdsY2 then places 16843189 and
     * 16843190 before 16843551, so 16843551 is at position 13 here but at 15 there. Every shared
     * id after that point is two or more places further on in attrIdsY2.
     */
    public static final int[] attrIdsV2 = new int[] {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130903090,
            2130903093,
            2130903138,
            2130903139,
            2130903140,
            2130903221,
            2130903386,
            2130903387,
            2130903472,
            2130903571,
            2130903572,
            2130903573,
            2130903574,
            2130903575,
            2130903576,
            2130903577,
            2130903578,
            2130903579,
            2130903580,
            2130903581,
            2130903582,
            2130903583,
            2130903585,
            2130903586,
            2130903587,
            2130903588,
            2130903589,
            2130903610,
            2130903719,
            2130903720,
            2130903721,
            2130903722,
            2130903723,
            2130903724,
            2130903725,
            2130903726,
            2130903727,
            2130903728,
            2130903729,
            2130903730,
            2130903731,
            2130903732,
            2130903733,
            2130903734,
            2130903735,
            2130903736,
            2130903737,
            2130903738,
            2130903739,
            2130903740,
            2130903741,
            2130903742,
            2130903743,
            2130903744,
            2130903745,
            2130903746,
            2130903747,
            2130903748,
            2130903749,
            2130903750,
            2130903751,
            2130903752,
            2130903753,
            2130903754,
            2130903755,
            2130903756,
            2130903757,
            2130903758,
            2130903759,
            2130903760,
            2130903761,
            2130903762,
            2130903763,
            2130903764,
            2130903766,
            2130903767,
            2130903768,
            2130903769,
            2130903770,
            2130903771,
            2130903772,
            2130903773,
            2130903774,
            2130903777,
            2130903782,
            2130903927,
            2130903928,
            2130903973,
            2130903980,
            2130903985,
            2130904003,
            2130904004,
            2130904005,
            2130904305,
            2130904307,
            2130904309,
            2130904337
    };

    /**
     * Diverges from attrIdsV2 at position 1: this array holds 16842965 to 16842969 at positions 1
     * to 5, where attrIdsV2 has 16842960. So 16842972 lands at position 6 here and at 2 in
     * attrIdsV2. It has more than 72 entries, so every position constant here is in bounds against
     * it.
     */
    public static final int[] attrIdsW2 = new int[] {
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16842996,
            16842997,
            16842998,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843701,
            16843702,
            16843840,
            16844091,
            16844092,
            2130903138,
            2130903139,
            2130903140,
            2130903221,
            2130903260,
            2130903261,
            2130903262,
            2130903263,
            2130903264,
            2130903383,
            2130903386,
            2130903387,
            2130903571,
            2130903572,
            2130903573,
            2130903574,
            2130903575,
            2130903576,
            2130903577,
            2130903578,
            2130903579,
            2130903580,
            2130903581,
            2130903582,
            2130903583,
            2130903585,
            2130903586,
            2130903587,
            2130903588,
            2130903589,
            2130903610,
            2130903711,
            2130903719,
            2130903720,
            2130903721,
            2130903722,
            2130903723,
            2130903724,
            2130903725,
            2130903726,
            2130903727,
            2130903728,
            2130903729,
            2130903730,
            2130903731,
            2130903732,
            2130903733,
            2130903734,
            2130903735,
            2130903736,
            2130903737,
            2130903738,
            2130903739,
            2130903740,
            2130903741,
            2130903742,
            2130903743,
            2130903744,
            2130903745,
            2130903746,
            2130903747,
            2130903748,
            2130903749,
            2130903750,
            2130903751,
            2130903752,
            2130903753,
            2130903754,
            2130903755,
            2130903756,
            2130903757,
            2130903758,
            2130903759,
            2130903760,
            2130903761,
            2130903762,
            2130903763,
            2130903764,
            2130903766,
            2130903767,
            2130903768,
            2130903769,
            2130903770,
            2130903771,
            2130903772,
            2130903773,
            2130903774,
            2130903777,
            2130903778,
            2130903782
    };

    public static final int[] attrIdsX2 = new int[] {
            2130903389,
            2130903984
    };

    /**
     * The two inserted ids, 16843189 and 16843190, sit at positions 13 and 14. Position 0 to 12
     * read the same ids as in attrIdsV2, but a position past 12 copied from attrIdsV2 would read
     * an id two slots too early.
     */
    public static final int[] attrIdsY2 = new int[] {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130903090,
            2130903093,
            2130903138,
            2130903139,
            2130903140,
            2130903221,
            2130903382,
            2130903386,
            2130903387,
            2130903454,
            2130903472,
            2130903571,
            2130903572,
            2130903573,
            2130903574,
            2130903575,
            2130903576,
            2130903577,
            2130903578,
            2130903579,
            2130903580,
            2130903581,
            2130903582,
            2130903583,
            2130903585,
            2130903586,
            2130903587,
            2130903588,
            2130903589,
            2130903610,
            2130903719,
            2130903720,
            2130903721,
            2130903722,
            2130903723,
            2130903724,
            2130903725,
            2130903726,
            2130903727,
            2130903728,
            2130903729,
            2130903730,
            2130903731,
            2130903732,
            2130903733,
            2130903734,
            2130903735,
            2130903736,
            2130903738,
            2130903739,
            2130903740,
            2130903741,
            2130903742,
            2130903743,
            2130903744,
            2130903745,
            2130903746,
            2130903747,
            2130903748,
            2130903749,
            2130903750,
            2130903751,
            2130903752,
            2130903753,
            2130903754,
            2130903755,
            2130903756,
            2130903757,
            2130903758,
            2130903759,
            2130903761,
            2130903762,
            2130903763,
            2130903764,
            2130903766,
            2130903767,
            2130903768,
            2130903769,
            2130903770,
            2130903771,
            2130903772,
            2130903773,
            2130903774,
            2130903777,
            2130903782,
            2130903927,
            2130903928,
            2130903973,
            2130903980,
            2130903985,
            2130904005,
            2130904307,
            2130904309
    };

    public static final int[] attrIdsZ2 = new int[] {
            2130903698,
            2130904114
    };

    /**
     * Starts with 16842931, as attrIdsB does, so position 0 reads the same id in both arrays.
     * Positions 1 to 6 exist only here, and applying any of them to attrIdsB throws.
     */
    public static final int[] attrIdsUpperA2 = new int[] {
            16842931,
            2130903714,
            2130903715,
            2130903716,
            2130903765,
            2130903775,
            2130903776
    };

    public static final int[] attrIdsUpperB2 = new int[] {
            2130903101,
            2130903431,
            2130903432,
            2130903433,
            2130903434,
            2130903435,
            2130903436,
            2130903438,
            2130903439,
            2130903440,
            2130903874
    };

    public static final int[] attrIdsUpperC2 = new int[] {
            2130903099,
            2130903100,
            2130903137,
            2130903290,
            2130903477,
            2130903606,
            2130904084,
            2130904241
    };

    /**
     * Single entry, so only position 0 is valid. Its id, 2130903492, also sits at 12 in attrIdsA,
     * 3 in attrIdsK, 2 in attrIdsD0, 1 in attrIdsUpperE2, 4 in attrIdsUpperI2 and 8 in
     * attrIdsUpperQ5, so each of those arrays needs its own position for it.
     */
    public static final int[] attrIdsUpperD2 = new int[] {
            2130903492
    };

    public static final int[] attrIdsUpperE2 = new int[] {
            2130903281,
            2130903492,
            2130903532,
            2130903533,
            2130903620,
            2130904064,
            2130904068
    };

    public static final int[] attrIdsUpperF2 = new int[] {
            2130903141,
            2130903142
    };

    public static final int[] attrIdsUpperI2 = new int[] {
            16842766,
            2130903120,
            2130903121,
            2130903156,
            2130903492,
            2130903508,
            2130903548,
            2130903549,
            2130903620,
            2130903632,
            2130903866,
            2130904000,
            2130904026,
            2130904047,
            2130904055,
            2130904064,
            2130904325
    };

    /**
     * Equals the first entry of attrIdsUpperF2, so position 0 reads 2130903141 in both arrays.
     * Position 1 is valid only in attrIdsUpperF2.
     */
    public static final int[] attrIdsUpperJ2 = new int[] {
            2130903141
    };

    public static final int[] attrIdsUpperL2 = new int[] {
            2130903688,
            2130903788
    };

    public static final int[] attrIdsUpperO2 = new int[] {
            2130903592,
            2130903593,
            2130903594,
            2130903595,
            2130903596,
            2130903597,
            2130903598
    };

    public static final int[] attrIdsUpperP2 = new int[] {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130903590,
            2130903599,
            2130903600,
            2130903601,
            2130904314
    };

    public static final int[] attrIdsUpperQ2 = new int[] {
            16843017,
            16843264,
            2130903604
    };

    /**
     * attrIdsUpperV2 is this array without its middle id, 16842960. 16842961 therefore sits at
     * position 2 here and at position 1 there, while 16842755 is at 0 in both.
     */
    public static final int[] attrIdsUpperU2 = new int[] {
            16842755,
            16842960,
            16842961
    };

    public static final int[] attrIdsUpperV2 = new int[] {
            16842755,
            16842961
    };

    public static final int[] attrIdsUpperW2 = new int[] {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    public static final int[] attrIdsUpperX2 = new int[] {
            16843173,
            16844052
    };

    public static final int[] attrIdsUpperY2 = new int[] {
            2130903088,
            2130903153,
            2130903176,
            2130903405,
            2130903428,
            2130903650,
            2130903651,
            2130903652,
            2130903653,
            2130903956,
            2130904028,
            2130904029,
            2130904031,
            2130904339
    };

    /**
     * The whole array appears in attrIdsI0 as a contiguous run at positions 14 to 20. Adding 14 to
     * a position here gives the position of the same id in attrIdsI0: for example, 2130903958 is
     * at 3 here and at 17 there.
     */
    public static final int[] attrIdsUpperZ2 = new int[] {
            2130903813,
            2130903814,
            2130903815,
            2130903958,
            2130903960,
            2130903961,
            2130903964
    };

    /**
     * attrIdsO9 holds this array's ids from 16843552 up to 16843840 but drops the first one, so
     * each of those ids sits one position lower there. 16843552 is at 1 here and at 0 in
     * attrIdsO9.
     */
    public static final int[] attrIdsA3 = new int[] {
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130903430,
            2130903605,
            2130903927,
            2130903929,
            2130904305,
            2130904307,
            2130904309
    };

    /**
     * Shares its first 16 entries with attrIdsD3, so positions 0 to 15 agree. After that, this
     * array continues with 2130904341 at 16, while attrIdsD3 inserts 2130904340 first. So
     * 2130904341 is at 16 here and at 17 there.
     */
    public static final int[] attrIdsB3 = new int[] {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130903430,
            2130903605,
            2130903927,
            2130903929,
            2130904307,
            2130904309,
            2130904341,
            2130904342,
            2130904343,
            2130904344,
            2130904345
    };

    public static final int[] attrIdsC3 = new int[] {
            2130903430,
            2130903472,
            2130903605,
            2130903696,
            2130903929,
            2130903973,
            2130903975,
            2130903976,
            2130903977,
            2130903978,
            2130904078,
            2130904307
    };

    public static final int[] attrIdsD3 = new int[] {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130903430,
            2130903605,
            2130903927,
            2130903929,
            2130904307,
            2130904309,
            2130904340,
            2130904341,
            2130904342,
            2130904343,
            2130904344
    };

    public static final int[] attrIdsE3 = new int[] {
            2130903605,
            2130903929,
            2130903930,
            2130903931,
            2130903948,
            2130903950,
            2130903951,
            2130904311,
            2130904312,
            2130904313,
            2130904334,
            2130904335,
            2130904336
    };

    /**
     * 76 entries, so it accepts every position up to 71. It lacks 16842960 and 16842972, which
     * lead attrIdsV2, so 16842996 sits at position 1 here but at 3 in attrIdsV2.
     */
    public static final int[] attrIdsF3 = new int[] {
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130903138,
            2130903139,
            2130903140,
            2130903221,
            2130903386,
            2130903387,
            2130903610,
            2130903719,
            2130903720,
            2130903721,
            2130903722,
            2130903723,
            2130903724,
            2130903725,
            2130903726,
            2130903727,
            2130903728,
            2130903729,
            2130903730,
            2130903731,
            2130903732,
            2130903733,
            2130903734,
            2130903735,
            2130903736,
            2130903737,
            2130903738,
            2130903739,
            2130903740,
            2130903741,
            2130903742,
            2130903743,
            2130903744,
            2130903745,
            2130903746,
            2130903747,
            2130903748,
            2130903749,
            2130903750,
            2130903751,
            2130903752,
            2130903754,
            2130903755,
            2130903756,
            2130903757,
            2130903758,
            2130903759,
            2130903760,
            2130903761,
            2130903762,
            2130903763,
            2130903764,
            2130903766,
            2130903767,
            2130903768,
            2130903769,
            2130903770,
            2130903771,
            2130903772,
            2130903773,
            2130903774,
            2130903777,
            2130903782,
            2130903865,
            2130903869,
            2130903876,
            2130903880
    };

    public static final int[] attrIdsG3 = new int[] {
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130903460,
            2130903465,
            2130903870,
            2130904063
    };

    public static final int[] attrIdsH3 = new int[] {
            16842931,
            16842996,
            16842997,
            16843137
    };

    public static final int[] attrIdsI3 = new int[] {
            2130903654,
            2130903658
    };

    public static final int[] attrIdsJ3 = new int[] {
            16843436,
            16843437
    };

    public static final int[] attrIdsK3 = new int[] {
            2130903113,
            2130903114,
            2130903115,
            2130903116
    };

    public static final int[] attrIdsP3 = new int[] {
            2130903816,
            2130903817,
            2130903818,
            2130903819,
            2130903820,
            2130903821
    };

    public static final int[] attrIdsQ3 = new int[] {
            16843296,
            16843916,
            2130904071,
            2130904072,
            2130904073,
            2130904074
    };

    /**
     * 22 entries. 16843191 to 16843194 occupy positions 1 to 4 here and positions 0 to 3 in
     * attrIdsG4, so shared ids sit one slot further on in this array.
     */
    public static final int[] attrIdsX3 = new int[] {
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130903120,
            2130903121,
            2130903416,
            2130903492,
            2130903633,
            2130903637,
            2130903638,
            2130903639,
            2130903642,
            2130903643,
            2130904026,
            2130904047,
            2130904055,
            2130904117,
            2130904118,
            2130904280
    };

    public static final int[] attrIdsUpperS3 = new int[] {
            16842766,
            2130903226,
            2130904044,
            2130904077
    };

    public static final int[] attrIdsUpperX3 = new int[] {
            16843277,
            2130903443,
            2130903444,
            2130903445,
            2130903446,
            2130903943,
            2130904010,
            2130904360,
            2130904361,
            2130904362
    };

    public static final int[] attrIdsG4 = new int[] {
            16843191,
            16843192,
            16843193,
            16843194,
            2130903669,
            2130903681,
            2130903682,
            2130903689,
            2130903690,
            2130903694
    };

    public static final int[] attrIdsR4 = new int[] {
            16843237,
            2130903205,
            2130903228,
            2130903230,
            2130903231,
            2130903232,
            2130903233,
            2130904026,
            2130904047,
            2130904055,
            2130904108,
            2130904117,
            2130904118
    };

    public static final int[] attrIdsUpperC4 = new int[] {
            16843015,
            2130903183,
            2130903185,
            2130903187,
            2130903188,
            2130903193,
            2130903220,
            2130903235,
            2130903510,
            2130903517,
            2130904327
    };

    public static final int[] attrIdsUpperN4 = new int[] {
            2130904109,
            2130904110
    };

    public static final int[] attrIdsUpperO4 = new int[] {
            2130903461,
            2130903463,
            2130903464,
            2130903467,
            2130903704
    };

    /**
     * Its second id, 2130904327, is the only entry of attrIdsUpperR6 and the last entry of
     * attrIdsUpperC4. It sits at position 1 here, 0 in attrIdsUpperR6 and 10 in attrIdsUpperC4.
     */
    public static final int[] attrIdsUpperP4 = new int[] {
            2130903193,
            2130904327
    };

    public static final int[] attrIdsUpperS4 = new int[] {
            2130904047,
            2130904055
    };

    public static final int[] attrIdsUpperV4 = new int[] {
            2130904244,
            2130904245,
            2130904246,
            2130904298,
            2130904299,
            2130904300
    };

    /**
     * Differs from attrIdsA5 only at position 0, which holds 16843958 here and 16842804 there.
     * Positions 1 and 2 read the same ids in both arrays.
     */
    public static final int[] attrIdsUpperW4 = new int[] {
            16843958,
            16844159,
            2130903787
    };

    public static final int[] attrIdsA5 = new int[] {
            16842804,
            16844159,
            2130903787
    };

    public static final int[] attrIdsE5 = new int[] {
            2130903269,
            2130903697
    };

    public static final int[] attrIdsF5 = new int[] {
            2130903808,
            2130903810,
            2130903937,
            2130904126,
            2130904266
    };

    /**
     * Its first five ids all appear in attrIdsM5, at positions 1, 2, 4, 5 and 6 there. Its last
     * id, 16843232, does not appear in attrIdsM5, which has 16843233 in the next place instead.
     */
    public static final int[] attrIdsL5 = new int[] {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };

    public static final int[] attrIdsM5 = new int[] {
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130903056,
            2130903076,
            2130903078,
            2130903087,
            2130903390,
            2130903642,
            2130903643,
            2130903946,
            2130904061,
            2130904288
    };

    public static final int[] attrIdsN5 = new int[] {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130903999,
            2130904119
    };

    public static final int[] attrIdsO5 = new int[] {
            2130903881,
            2130903882,
            2130903883,
            2130903884,
            2130903885,
            2130903886
    };

    public static final int[] attrIdsP5 = new int[] {
            2130903090,
            2130903093,
            2130903472,
            2130903926,
            2130903928,
            2130903973,
            2130904003,
            2130904004,
            2130904005,
            2130904307
    };

    public static final int[] attrIdsQ5 = new int[] {
            2130903949,
            2130903952
    };

    public static final int[] attrIdsR5 = new int[] {
            2130903096,
            2130903429,
            2130903711,
            2130903887,
            2130903927,
            2130904065
    };

    public static final int[] attrIdsS5 = new int[] {
            2130903447,
            2130903712
    };

    public static final int[] attrIdsT5 = new int[] {
            2130904169,
            2130904170,
            2130904171
    };

    public static final int[] attrIdsU5 = new int[] {
            16843093,
            16843097,
            16843173,
            2130903812,
            2130904047
    };

    public static final int[] attrIdsUpperA5 = new int[] {
            2130903120,
            2130903492,
            2130903667,
            2130903668,
            2130903673,
            2130903674,
            2130903678,
            2130903679,
            2130903680,
            2130903692,
            2130903693,
            2130903694,
            2130903702,
            2130903871
    };

    public static final int[] attrIdsUpperP5 = new int[] {
            2130903613,
            2130903676,
            2130903873,
            2130903958,
            2130903964
    };

    /**
     * 35 entries. 2130903492 sits at position 8 here but at position 1 in attrIdsUpperA5, and
     * positions 0 to 3 hold ids below 2130903040 that attrIdsUpperA5 lacks.
     */
    public static final int[] attrIdsUpperQ5 = new int[] {
            16842931,
            16842964,
            16842973,
            16843039,
            2130903159,
            2130903463,
            2130903464,
            2130903483,
            2130903492,
            2130903613,
            2130903668,
            2130903670,
            2130903672,
            2130903673,
            2130903674,
            2130903675,
            2130903680,
            2130903681,
            2130903682,
            2130903683,
            2130903684,
            2130903685,
            2130903686,
            2130903687,
            2130903691,
            2130903694,
            2130903695,
            2130903871,
            2130904047,
            2130904055,
            2130904120,
            2130904121,
            2130904122,
            2130904123,
            2130904289
    };

    public static final int[] attrIdsUpperR5 = new int[] {
            2130903266,
            2130904167
    };

    public static final int[] attrIdsUpperS5 = new int[] {
            2130903102,
            2130903469,
            2130903470,
            2130903471,
            2130903786,
            2130903861,
            2130903868,
            2130903932,
            2130903941,
            2130903954,
            2130904027,
            2130904089,
            2130904090,
            2130904091,
            2130904092,
            2130904093,
            2130904290,
            2130904291,
            2130904292
    };

    public static final int[] attrIdsUpperT5 = new int[] {
            16843126,
            16843465,
            2130903955
    };

    public static final int[] attrIdsUpperU5 = new int[] {
            2130904105
    };

    public static final int[] attrIdsUpperV5 = new int[] {
            16842972,
            16843551,
            2130903753,
            2130903927,
            2130904337
    };

    public static final int[] attrIdsUpperW5 = new int[] {
            2130903844
    };

    public static final int[] attrIdsUpperY5 = new int[] {
            2130903878,
            2130904329
    };

    public static final int[] attrIdsUpperZ5 = new int[] {
            2130903957,
            2130903963
    };

    /**
     * Opens with 16842948, as attrIdsV2, attrIdsW2, attrIdsY2 and attrIdsF3 do, and as the single
     * entry of attrIdsT9. In attrIdsG3 that id is at position 1, after 16842927.
     */
    public static final int[] attrIdsA6 = new int[] {
            16842948,
            16842987,
            16842993,
            2130903550,
            2130903551,
            2130903552,
            2130903553,
            2130903554,
            2130903713,
            2130904025,
            2130904083,
            2130904095
    };

    public static final int[] attrIdsB6 = new int[] {
            2130903662
    };

    public static final int[] attrIdsC6 = new int[] {
            2130903148
    };

    public static final int[] attrIdsE6 = new int[] {
            16842804,
            16843087,
            16843088,
            2130903448,
            2130903450,
            2130903492,
            2130903603,
            2130903621,
            2130903937,
            2130904117,
            2130904118,
            2130904264
    };

    /**
     * Shares its first id with attrIdsE6, but then inserts 16842970 and 16843039. So 16843087 is
     * at position 1 in attrIdsE6 and at position 3 here.
     */
    public static final int[] attrIdsF6 = new int[] {
            16842804,
            16842970,
            16843039,
            16843087,
            16843088,
            16843296,
            16843364,
            2130903091,
            2130903092,
            2130903104,
            2130903271,
            2130903380,
            2130903449,
            2130903608,
            2130903613,
            2130903621,
            2130903644,
            2130903710,
            2130904006,
            2130904007,
            2130904037,
            2130904038,
            2130904039,
            2130904124,
            2130904133,
            2130904326,
            2130904338
    };

    public static final int[] attrIdsG6 = new int[] {
            2130903411,
            2130903412,
            2130903413,
            2130903414,
            2130903415,
            2130903417,
            2130903418,
            2130903419,
            2130903420,
            2130903421
    };

    public static final int[] attrIdsR6 = new int[] {
            2130903397,
            2130903398,
            2130903399,
            2130903400,
            2130903401,
            2130903402,
            2130903403,
            2130904047,
            2130904055,
            2130904117,
            2130904118
    };

    public static final int[] attrIdsS6 = new int[] {
            16843039,
            16843040,
            16843840,
            2130903120,
            2130903143,
            2130903410,
            2130904047,
            2130904055
    };

    /**
     * 25 entries, positions 0 to 24. 2130904294 sits at position 21 here and at position 6 in
     * attrIdsC0, so the same id needs two different positions.
     */
    public static final int[] attrIdsY6 = new int[] {
            16842766,
            16842788,
            16843078,
            16843486,
            16843487,
            2130903611,
            2130903612,
            2130903700,
            2130903701,
            2130903879,
            2130904242,
            2130904243,
            2130904247,
            2130904248,
            2130904249,
            2130904253,
            2130904254,
            2130904255,
            2130904259,
            2130904260,
            2130904261,
            2130904294,
            2130904295,
            2130904296,
            2130904301
    };

    public static final int[] attrIdsZ6 = new int[] {
            2130904080,
            2130904081,
            2130904082
    };

    public static final int[] attrIdsUpperA6 = new int[] {
            16843039,
            2130903077,
            2130903094,
            2130903117,
            2130903120,
            2130903121,
            2130903492,
            2130903862,
            2130904047,
            2130904055
    };

    public static final int[] attrIdsUpperL6 = new int[] {
            16842930,
            16843126,
            16843131,
            16843362,
            2130903993
    };

    public static final int[] attrIdsUpperM6 = new int[] {
            16842960,
            2130903388
    };

    /**
     * Identical in content to attrIdsH but a separate array object; see the note there on equality
     * and shared updates.
     */
    public static final int[] attrIdsUpperN6 = new int[] {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };

    public static final int[] attrIdsUpperO6 = new int[] {
            16843161
    };

    public static final int[] attrIdsUpperP6 = new int[] {
            2130903451
    };

    public static final int[] attrIdsUpperQ6 = new int[] {
            16843044,
            16843045,
            16843074,
            2130904066,
            2130904088,
            2130904134,
            2130904135,
            2130904137,
            2130904250,
            2130904251,
            2130904252,
            2130904293,
            2130904303,
            2130904304
    };

    public static final int[] attrIdsUpperR6 = new int[] {
            2130904327
    };

    public static final int[] attrIdsUpperT6 = new int[] {
            16842754,
            16842994,
            16843087
    };

    /**
     * The ids run without gaps from 2130904138 to 2130904159 at positions 0 to 21, then skip.
     * 2130904161 is at position 22, not at 23 as its offset from the first id would suggest, and
     * after 2130904162 the array skips again.
     */
    public static final int[] attrIdsUpperX6 = new int[] {
            2130904138,
            2130904139,
            2130904140,
            2130904141,
            2130904142,
            2130904143,
            2130904144,
            2130904145,
            2130904146,
            2130904147,
            2130904148,
            2130904149,
            2130904150,
            2130904151,
            2130904152,
            2130904153,
            2130904154,
            2130904155,
            2130904156,
            2130904157,
            2130904158,
            2130904159,
            2130904161,
            2130904162,
            2130904164,
            2130904165,
            2130904166
    };

    /**
     * Its first twelve entries are ids below 2130903040, so the four ids it shares with
     * attrIdsUpperD start at position 12 here. See attrIdsUpperD for their positions there.
     */
    public static final int[] attrIdsZ7 = new int[] {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130903591,
            2130903600,
            2130904172,
            2130904230
    };

    public static final int[] attrIdsUpperN7 = new int[] {
            2130904225
    };

    /**
     * Exactly 72 entries, so position 71, the largest in the class, is its last slot and reads
     * 2130904132. A position of 72 or more throws when applied to it.
     */
    public static final int[] attrIdsUpperP7 = new int[] {
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            16843095,
            16843098,
            2130903165,
            2130903166,
            2130903167,
            2130903168,
            2130903169,
            2130903170,
            2130903171,
            2130903172,
            2130903173,
            2130903174,
            2130903175,
            2130903422,
            2130903423,
            2130903424,
            2130903425,
            2130903426,
            2130903427,
            2130903498,
            2130903499,
            2130903500,
            2130903501,
            2130903502,
            2130903503,
            2130903504,
            2130903505,
            2130903511,
            2130903512,
            2130903513,
            2130903514,
            2130903515,
            2130903516,
            2130903518,
            2130903519,
            2130903523,
            2130903615,
            2130903616,
            2130903617,
            2130903618,
            2130903624,
            2130903625,
            2130903626,
            2130903627,
            2130903968,
            2130903969,
            2130903970,
            2130903971,
            2130903972,
            2130903981,
            2130903982,
            2130903983,
            2130903996,
            2130903997,
            2130903998,
            2130904047,
            2130904055,
            2130904098,
            2130904099,
            2130904100,
            2130904101,
            2130904102,
            2130904103,
            2130904104,
            2130904130,
            2130904131,
            2130904132
    };

    public static final int[] attrIdsI9 = new int[] {
            16842804,
            2130903506,
            2130903507
    };

    /**
     * The run 2130903391 to 2130903396 sits at positions 5 to 10 here and at 3 to 8 in attrIdsA,
     * an offset of two that comes from the extra leading ids in this array.
     */
    public static final int[] attrIdsM9 = new int[] {
            16842927,
            16843072,
            2130903184,
            2130903279,
            2130903280,
            2130903391,
            2130903392,
            2130903393,
            2130903394,
            2130903395,
            2130903396,
            2130903807,
            2130903809,
            2130903863,
            2130903871,
            2130903935,
            2130903936,
            2130903993,
            2130904125,
            2130904127,
            2130904128,
            2130904265,
            2130904269,
            2130904270,
            2130904271,
            2130904272,
            2130904273,
            2130904274,
            2130904276,
            2130904277
    };

    /**
     * 8 entries. 16843071 and 16843072 sit at positions 4 and 5 here, while attrIdsE0 has 16843072
     * at 0 and attrIdsUpperI0 has 16843071 and 16843072 at 0 and 1.
     */
    public static final int[] attrIdsN9 = new int[] {
            16842804,
            16842904,
            16842965,
            16842998,
            16843071,
            16843072,
            16843087,
            2130903120
    };

    public static final int[] attrIdsO9 = new int[] {
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130904305
    };

    /**
     * 11 entries. 16842960 is its first id, as in attrIdsUpperM6, and 2130903973 sits at position
     * 7.
     */
    public static final int[] attrIdsP9 = new int[] {
            16842960,
            2130903110,
            2130903384,
            2130903385,
            2130903487,
            2130903712,
            2130903924,
            2130903973,
            2130904096,
            2130904306,
            2130904308
    };

    public static final int[] attrIdsQ9 = new int[] {
            2130903388,
            2130904019,
            2130904020,
            2130904021,
            2130904022
    };

    /**
     * Begins with 16842752 and 16842970. Its last id, 2130904240, occurs in no other array shown.
     */
    public static final int[] attrIdsR9 = new int[] {
            16842752,
            16842970,
            2130903959,
            2130903962,
            2130904240
    };

    public static final int[] attrIdsS9 = new int[] {
            16842964,
            2130903120,
            2130903121
    };

    public static final int[] attrIdsT9 = new int[] {
            16842948
    };

    /**
     * 16842960 sits at position 0 here, as in attrIdsI, attrIdsUpperM6 and attrIdsP9. It sits at 1
     * in attrIdsL5 and attrIdsUpperU2 and at 2 in attrIdsM5, which is why a position constant is
     * only valid with the one array it was counted against.
     */
    public static final int[] attrIdsU9 = new int[] {
            16842960,
            16842994,
            16842995
    };
}
