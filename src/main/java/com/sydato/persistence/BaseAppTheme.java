package com.sydato.persistence;

/** The theme object of a space's JSON. */
public class BaseAppTheme {
}
