package w11.com.ejie.y31.service.factory;

import com.solmevo.y31.service.Y31JanoService;

import w11.com.ejie.y31.service.Y31JanoServiceRestImpl;

/**
 * Factoria que Y31JanoServiceAbstractFactory carga por nombre, por reflexi&#243;n, en Java 1.6 y
 * posteriores.
 */
public class Y31JanoServiceFactory {

	/**
	 * @return la implementaci&#243;n REST de Y31JanoService.
	 */
	public static Y31JanoService getInstance() {
		return new Y31JanoServiceRestImpl();
	}
}
