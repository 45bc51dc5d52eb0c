<Project name="Units">
	<Package name="Core">
		<Class name="Engine" isSeparateSaveUnit="1"/>
		<Package name="Spare" isStub="1"/>
		<Package name="Lost"/>
	</Package>
</Project>
