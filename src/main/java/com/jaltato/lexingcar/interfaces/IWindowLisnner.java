/*
 * Single no-argument callback; its effect lies wholly in the implementer.
 */
package com.jaltato.lexingcar.interfaces;

public interface IWindowLisnner {
        public void starotaWindow() ;
}
