package com.cmcm.iswipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The README's start command, run as the command runs it: AppStart with its -D options as system
 * properties.
 */
public class AppStartTest {

    @Test
    public void theStartCommandWritesAPictureOfTheLaunchersWindowAndOfTheScreenItOpens() throws Exception {
        // The launcher shows its splash, then opens the guide on a first start.
        String[] screens = {"SwipeMainActivity", "SwipeGuideActivity"};
        System.setProperty("start", "");
        System.setProperty("start.seconds", "2");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        Result result;
        try {
            System.setOut(new PrintStream(printed, true));
            result = JUnitCore.runClasses(AppStart.class);
        } finally {
            System.setOut(out);
            System.clearProperty("start");
            System.clearProperty("start.seconds");
        }
        assertTrue(result.getFailures().toString(), result.wasSuccessful());

        File[] pictures = AppStart.SCREENS.listFiles();
        Arrays.sort(pictures);
        for (int i = 0; i < screens.length; i++) {
            assertEquals(String.format("%02d-%s.png", i + 1, screens[i]), pictures[i].getName());
            // A picture of the whole window with something drawn in it, and its view tree printed.
            BufferedImage image = ImageIO.read(pictures[i]);
            assertTrue(printed.toString().contains(pictures[i].getPath() + System.lineSeparator() + "  DecorView "
                    + image.getWidth() + "x" + image.getHeight()));
            Set<Integer> colours = new HashSet<>();
            for (int y = 0; y < image.getHeight(); y += 2) {
                for (int x = 0; x < image.getWidth(); x += 2) {
                    colours.add(image.getRGB(x, y));
                }
            }
            assertTrue(pictures[i] + " shows " + colours.size() + " colours", colours.size() > 2);
        }
    }
}
