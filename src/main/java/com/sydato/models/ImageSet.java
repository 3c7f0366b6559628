package com.sydato.models;

import java.util.HashMap;

/** Image URLs by name, as a JSON object gives them. */
public class ImageSet extends HashMap<String, String> {
}
