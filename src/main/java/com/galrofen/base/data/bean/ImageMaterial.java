package com.galrofen.base.data.bean;

/**
 * An image stored in the user's material.
 */
public class ImageMaterial {

}
