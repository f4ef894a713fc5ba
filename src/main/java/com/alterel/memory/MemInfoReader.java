/*
 * Fills public byte counts for total, free and cached memory from /proc/meminfo. read() does a
 * single read of at most 1024 bytes and scans it line by line. At each line start it tests for the
 * MemTotal, MemFree and Cached tags, parses the kB number after a match, and stops once three
 * matches are counted. The fields start at 1 GiB, 64 MiB and 64 MiB, but read() zeroes them first.
 * A tag that is not found, or a failed open or read, therefore leaves that field at 0.
 */
package com.alterel.memory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class MemInfoReader
{
    byte[] buffer = new byte[1024];

    public long totalMemory = 1024 * 1024 * 1024;
    public long freeMemory  = 64 * 1024 * 1024;
    public long cachedMemory = 64  * 1024 * 1024;

    /**
     * Compares bytes against the tag's chars one by one, so it works for ASCII tags. It returns
     * false unless at least one byte follows the tag, because offset + tagLen must be strictly
     * below the array length.
     */
    private static boolean
    startsWithAt(byte find[], int offset, String tag)
    {
        boolean ret = false;
        int totalLen = find.length;
        int tagLen = tag.length();
        if(offset + tagLen < totalLen)
        {
            ret = true;
            for(int i = 0; i < tagLen; ++i)
            {
                if(find[offset+i] != tag.charAt(i))
                {
                    ret = false;
                    break;
                }
            }
        }
        return ret;
    }

    // Parses the first decimal number on the current line (in kB) and returns it in bytes.
    private static long parseKbValue(byte find[], int offset)
    {
        long ret = 0 ;
        while(offset < find.length && find[offset] != '\n')
        {
            if(find[offset] >= '0' && find[offset] <= '9')
            {
                int val = offset + 1;
                while(val < find.length && find[val] >= '0' && find[val] <= '9')
                    ++val;
                // With a high byte of 0, this String constructor turns each byte into the same
                // ASCII char. For example, "MemTotal:  3891316 kB" gives 3891316 * 1024 =
                // 3984707584 bytes, and a line with no digit leaves 0.
                ret = Integer.parseInt( new String(find, 0, offset, val - offset))*1024L;
                break;
            }
            ++offset;
        }
        return ret;
    }

    public final void  read()
    {
        try {
            totalMemory = 0;
            freeMemory  = 0;
            cachedMemory = 0;
            FileInputStream is = new FileInputStream("/proc/meminfo");
            int len = is.read(buffer);
            is.close();
            final  int maxOffset = buffer.length;
            int state = 0;
            // state counts the matched tags, so the scan ends after the third match even if bytes
            // below len remain.
            for(int i = 0; i < len && state < 3; ++i)
            {
                if(startsWithAt(buffer, i, "MemTotal"))
                {
                    // Moves past the tag so parsing starts at the colon and spaces, which
                    // parseKbValue passes over until the first digit.
                    i += 8;
                    totalMemory = parseKbValue(buffer, i);
                    ++state;
                } else if(startsWithAt(buffer, i, "MemFree")) {
                    i += 7;
                    freeMemory = parseKbValue(buffer, i);
                    ++state;
                } else if(startsWithAt(buffer, i, "Cached")) {
                    i += 6;
                    cachedMemory = parseKbValue(buffer, i);
                    ++state;
                }

                // skip to the end of the current line
                while(i < maxOffset && buffer[i] != 0x0A)
                    ++i;
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
        }
    }
}
